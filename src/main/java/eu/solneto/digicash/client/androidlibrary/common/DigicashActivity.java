/*
 * Base activity for screens that receive server replies. It implements ServerResponseListener by
 * forwarding each callback to a hook that screens override. Exceptions and error messages each run
 * down a chain of hooks that ends in showErrorDialog, so a screen that overrides one hook cuts off
 * the hooks below it unless it calls super. Data replies go to a second hook whose default is
 * empty. onOperationResult reports success from the status, and the remaining callbacks do
 * nothing.
 */
package eu.solneto.digicash.client.androidlibrary.common;

import android.app.AlertDialog;

import com.actionbarsherlock.app.SherlockActivity;

import eu.solneto.paymentplatform.messages.common.OperationResult;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionListResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryResponse;

import unnamed.ResourceIds;
import unnamed.ServerResponseListener;

/**
 * Base of the screens that talk to the server. The screens name their hooks for the same event
 * differently, so each listener call goes down a chain of hooks whose defaults hand on to the
 * next, and reaches whichever one a screen overrides.
 */
public class DigicashActivity extends SherlockActivity implements ServerResponseListener {

	// onError -> onException -> onRequestError -> onFailure(Exception) -> showErrorDialog
	@Override
	public void onError(Exception exception) {
		onException(exception);
	}

	public void onException(Exception exception) {
		onRequestError(exception);
	}

	public void onRequestError(Exception exception) {
		onFailure(exception);
	}

	public void onFailure(Exception exception) {
		// getMessage can be null, and it is handed to the dialog as it is.
		showErrorDialog(exception.getMessage());
	}

	// showMessage -> onErrorMessage -> onRequestFailed -> onFailure(String) -> onMessage -> showErrorDialog
	@Override
	public void showMessage(String message) {
		onErrorMessage(message);
	}

	public void onErrorMessage(String message) {
		onRequestFailed(message);
	}

	public void onRequestFailed(String message) {
		onFailure(message);
	}

	public void onFailure(String message) {
		onMessage(message);
	}

	public void onMessage(String message) {
		showErrorDialog(message);
	}

	public void showErrorDialog(String message) {
		// Passing null as the button's listener keeps the standard behaviour, where pressing the
		// button dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(getString(ResourceIds.error)).setMessage(message)
				.setPositiveButton(getString(ResourceIds.ok), null).show();
	}

	@Override
	public void onTransaction(TransactionMessage transaction) {
		onTransactionResult(transaction);
	}

	/**
	 * Empty by default. A screen that overrides onTransaction itself bypasses this hook.
	 */
	public void onTransactionResult(TransactionMessage transaction) {
	}

	@Override
	public void onTransactionSummary(TransactionSummaryResponse summary) {
		onSummaryReceived(summary);
	}

	public void onSummaryReceived(TransactionSummaryResponse summary) {
	}

	@Override
	public void onQrCodeResolution(QrCodeResolutionResponse qrCodeResolution) {
		onQrCodeResolved(qrCodeResolution);
	}

	public void onQrCodeResolved(QrCodeResolutionResponse qrCodeResolution) {
	}

	/**
	 * True when the operation succeeded.
	 */
	@Override
	public boolean onOperationResult(OperationResult operationResult) {
		// The result must not be null. Any status other than SUCCEEDED gives false.
		return operationResult.getStatus() == OperationResult.OperationStatus.SUCCEEDED;
	}

	@Override
	public void onMerchantResponse(MerchantResponseMessage merchantResponse) {
	}

	@Override
	public void onTransactionList(TransactionListResponse transactionList) {
	}

	// Replies that only the payer's application asks for.
	@Override
	public void onSystemProperties() {
	}

	@Override
	public void onPaymentAccounts() {
	}

	@Override
	public void onPinChanged() {
	}

	@Override
	public void onPayerRegistered() {
	}

	@Override
	public void onForgotPassword() {
	}

	@Override
	public void onNonce() {
	}

	@Override
	public void onMerchantInfo() {
	}

	@Override
	public void onDeviceRegistered() {
	}

	@Override
	public void onNews() {
	}

	@Override
	public void onRegistrationCompleted() {
	}

	@Override
	public void onMerchantList() {
	}

	@Override
	public void onDeviceDeleted() {
	}

	@Override
	public void onUserDeleted() {
	}
}
