/*
 * The callbacks that ServerResponseHandler calls on a screen, one per kind of reply. Failures
 * arrive as an exception or as a message, typed replies carry their message objects, and the
 * remaining notifications carry no data. onOperationResult is the only callback that returns a
 * value; in DigicashActivity that value is whether the status was SUCCEEDED.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.OperationResult;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionListResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryResponse;

/**
 * Receives the server replies that ServerResponseHandler reads.
 */
public interface ServerResponseListener {

    /**
     * DigicashActivity leads both onError and showMessage to an error dialog.
     */
    void onError(Exception exception);

    void showMessage(String message);

    void onMerchantResponse(MerchantResponseMessage merchantResponse);

    void onTransaction(TransactionMessage transaction);

    void onTransactionList(TransactionListResponse transactionList);

    boolean onOperationResult(OperationResult operationResult);

    void onTransactionSummary(TransactionSummaryResponse summary);

    void onQrCodeResolution(QrCodeResolutionResponse qrCodeResolution);

    void onSystemProperties();

    void onPaymentAccounts();

    void onPinChanged();

    void onPayerRegistered();

    void onForgotPassword();

    void onNonce();

    void onMerchantInfo();

    void onDeviceRegistered();

    void onNews();

    void onRegistrationCompleted();

    void onMerchantList();

    void onDeviceDeleted();

    void onUserDeleted();
}
