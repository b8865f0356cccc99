/*
 * Turns server replies that arrive as Android Messages into typed callbacks on a
 * ServerResponseListener. The sender puts the reply JSON in the message's data bundle under
 * "result", or a failure under "error", and sets msg.what to a request code. handleMessage checks
 * "error" first, and switches on msg.what only when it is absent. Each success branch uses the
 * shared Jackson mapper to read a GenericResponseMessage wrapping that request's payload type,
 * then calls the matching listener method; parse failures become showMessage calls. The error
 * branch maps the server's string error code to a specific exception and passes it to onError.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;
import eu.solneto.paymentplatform.messages.common.OperationResult;
import eu.solneto.paymentplatform.messages.common.OperationResult.OperationStatus;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;
import eu.solneto.paymentplatform.messages.messaging.NewsListResponseMessage;
import eu.solneto.paymentplatform.messages.merchant.MerchantListResponseMessage;
import eu.solneto.paymentplatform.messages.payer.payeraccount.PayerResponseMessage;
import eu.solneto.paymentplatform.messages.payer.paymentaccount.PayerAccountsResponse;
import eu.solneto.paymentplatform.messages.properties.SystemPropertiesMessage;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;
import eu.solneto.paymentplatform.messages.security.Nonce;
import eu.solneto.paymentplatform.messages.transaction.TransactionListResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryResponse;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * The constructor relies on the implicit no-argument Handler constructor, so the handler binds to
 * the Looper of the thread that creates it, and every listener callback runs on that thread. The
 * context supplies the ResourceIds message strings and is also passed into some
 * TransactionException constructors.
 */
public final class ServerResponseHandler extends Handler {

    /**
     * Must not be null: every branch, including each catch block, calls it without a check.
     */
    private ServerResponseListener listener;
    private Context context;
    /**
     * Configured once in the constructor and reused for every reply. At each call an anonymous
     * TypeReference subclass tells it the generic payload type.
     */
    private ObjectMapper mapper = Json.defaultView();

    public ServerResponseHandler(Context context,
                                 ServerResponseListener listener) {
        this.context = context;
        this.listener = listener;
        // Lets replies carry fields that the message classes do not declare. Without this, Jackson
        // throws on any extra property, and the branch reports a server error even though the
        // reply was otherwise usable.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Reads a response wrapping an {@link OperationResult} and returns its payload.
     * 
     * @param content
     * 	- json to transform to {@link OperationResult}
     * @return {@link OperationResult}
     * @throws IOException
     */
    private OperationResult readOperationResult(String content) throws IOException {
    	// The anonymous TypeReference keeps the generic argument, so Jackson builds the payload as
    	// an OperationResult rather than a plain map. Malformed JSON throws IOException. A JSON
    	// literal null makes readValue return null, and the getPayLoad call then throws
    	// NullPointerException. Cases 4, 7, 19 and 20 check the returned payload for null.
    	return (OperationResult) ((GenericResponseMessage) mapper.readValue(content, new TypeReference<GenericResponseMessage<OperationResult>>() {
        })).getPayLoad();		
	}

	/**
	 * Runs once for each message sent to this handler. A non-null "error" wins even when "result"
	 * is also set, and msg.what is then ignored. Codes outside 1 to 20 and -1 are dropped without
	 * any callback.
	 */
	@Override
	public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both keys are read before branching, and a missing key gives null.
        String result = msg.getData().getString("result");

        String error = msg.getData().getString("error");

        if (null == error) {
            // Each case names the payload type Jackson must build, so the request code must match
            // the request that produced the reply.
            switch (msg.what) {
                case 1:
                    try {
                        // The cast is unchecked, and the TypeReference is what makes the payload a
                        // MerchantResponseMessage. A parse error and an exception thrown by the
                        // listener both end in the server error message.
                        MerchantResponseMessage merchantResponse = (MerchantResponseMessage) ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<MerchantResponseMessage>>() {
                        })).getPayLoad();
                        listener.onMerchantResponse(merchantResponse);
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }

                    break;
                // Reads the same wire type as case 3, but hands on a single element instead of the
                // list.
                case 2:
                    try {
                        TransactionListResponse listResponse = (TransactionListResponse) ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<TransactionListResponse>>() {
                        })).getPayLoad();

                        // Only the first transaction reaches the listener. An empty list throws
                        // IndexOutOfBoundsException, a null list NullPointerException; both show
                        // the server error.
                        listener.onTransaction(
                                (TransactionMessage) listResponse.getTransactionList().get(0));
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 3:
                    //TRANSACTION LIST
                    try {
                        TransactionListResponse listResponse = (TransactionListResponse) ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<TransactionListResponse>>() {
                        })).getPayLoad();
                        // The payload is passed without a null check, as in cases 1, 6 and 8, so
                        // the listener gets whatever getPayLoad returns.
                        listener.onTransactionList(listResponse);
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context
                                .getString(ResourceIds.server_error));
                    }
                    break;
                case 4:
                    try {
                    	// When the payload is null, this case gives neither a callback nor a
                    	// message.
                    	OperationResult operationResponse = readOperationResult(result);
						if (operationResponse != null) {
							listener.onOperationResult(operationResponse);
						}
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 5:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<SystemPropertiesMessage>>() {
                        })).getPayLoad();
                        // Parsing above serves only as a validity check: the payload value is
                        // dropped, and onSystemProperties takes no argument.
                        listener.onSystemProperties();
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }

                    break;
                case 6:
                    try {
                        TransactionSummaryResponse summaryResponse = (TransactionSummaryResponse) ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<TransactionSummaryResponse>>() {
                        })).getPayLoad();
                        // Passed without a null check, like the merchant and QR code payloads.
                        listener.onTransactionSummary(summaryResponse);
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 7:
                    try {
                        // Read the same way as case 4, and a null payload is silent here too.
                        OperationResult billpayResponse = readOperationResult(result);
						if (billpayResponse != null) {
							// A FAILED status is thrown so it lands in the catch below and shows
							// the server error. Any other status reaches onOperationResult.
							if (billpayResponse.getStatus() == OperationStatus.FAILED) {
                                // reported through the generic server error below
                                throw new PaymentException("");
                            }
                            listener.onOperationResult(billpayResponse);
                        }
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 8:
                    try {
                        QrCodeResolutionResponse qr_code_resolution = (QrCodeResolutionResponse) ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<QrCodeResolutionResponse>>() {
                        })).getPayLoad();
                        // The resolved QR payload goes to the listener as read.
                        listener.onQrCodeResolution(qr_code_resolution);
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 9:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<PayerAccountsResponse>>() {
                        })).getPayLoad();
                        // As in case 5, the PayerAccountsResponse payload is parsed and then
                        // dropped, so onPaymentAccounts receives nothing.
                        listener.onPaymentAccounts();
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 10:
                    try {
                        // Read inline rather than through readOperationResult, and without a null
                        // check. A missing payload makes getStatus throw, and the single catch
                        // below turns that into the server error.
                        OperationResult changePasswordResponse = (OperationResult) ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<OperationResult>>() {
                        })).getPayLoad();
                        if (changePasswordResponse.getStatus() == OperationStatus.FAILED) {
                            // Only FAILED shows this fixed English text, which is not a resource
                            // string. Every other status counts as success.
                            listener.showMessage("Failed to change Pin Code");
                        } else {
                            listener.onPinChanged();
                        }
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 11:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<PayerResponseMessage>>() {
                        })).getPayLoad();
                        // Any exception in this try, including one thrown by onPayerRegistered
                        // itself, triggers the fallback below, which reparses the same text as an
                        // error reply.
                        listener.onPayerRegistered();
                    } catch (Exception e) {
                        // Second parse of the same text with an OperationResult payload. Only the
                        // envelope's error code and message are used from it.
                        try {
                            //fall back to reading the error details
                            GenericResponseMessage regCustomerErrorResponse = (GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<OperationResult>>() {
                            });

                            // Without an error code the server error is shown.
                            if (regCustomerErrorResponse.getErrorCode() != null) {
                                // The server's own message is passed on unchanged, null included.
                                String exceptionMessage = regCustomerErrorResponse
                                        .getExceptionMessage();
                                regCustomerErrorResponse.getExceptionI18nKey();
                                listener.showMessage(exceptionMessage);
                            } else {
                                listener.showMessage(context.getString(ResourceIds.server_error));
                            }
                        } catch (Exception e1) {
                            // When even the fallback parse fails, a fixed English text is shown
                            // instead of the ResourceIds string used elsewhere.
                            listener.showMessage("Server error");
                        }
                    }
                    break;
                case 12:
                    try {
                        // Any parse failure here shows the fixed text "Server error". The payload
                        // is fetched on the next line and then dropped, so onForgotPassword
                        // carries no data.
                        GenericResponseMessage forgotPasswordResponse = (GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<TransactionListResponse>>() {
                        });
                        forgotPasswordResponse.getPayLoad();
                        listener.onForgotPassword();
                    } catch (Exception e) {
                        listener.showMessage("Server error");
                    }
                    break;
                case 13:
                    try {
                        // As in case 12, the Nonce payload is read and dropped, and onNonce
                        // carries no value.
                        GenericResponseMessage nonceResponse = (GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<Nonce>>() {
                        });
                        nonceResponse.getPayLoad();
                        listener.onNonce();
                    } catch (Exception e) {
                        listener.showMessage("Server error");
                    }
                    break;
                case 14:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<QrCodeResolutionResponse>>() {
                        })).getPayLoad();
                        // Uses the QR resolution payload type, like case 8, but passes nothing to
                        // onMerchantInfo.
                        listener.onMerchantInfo();
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 15:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<OperationResult>>() {
                        })).getPayLoad();
                        // The status is not read here, so any parseable reply counts as a
                        // registered device.
                        listener.onDeviceRegistered();
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 16:
                    try {
                        GenericResponseMessage newsResponse = (GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<NewsListResponseMessage>>() {
                        });
                        newsResponse.getPayLoad();
                        // The news payload is parsed and dropped, and failures show the fixed
                        // English text.
                        listener.onNews();
                    } catch (Exception e) {
                        listener.showMessage("Server error");
                    }
                    break;
                case 17:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<OperationResult>>() {
                        })).getPayLoad();
                        // As in case 15, any parseable reply completes registration whatever its
                        // status.
                        listener.onRegistrationCompleted();
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 18:
                    try {
                        ((GenericResponseMessage) mapper.readValue(result, new TypeReference<GenericResponseMessage<MerchantListResponseMessage>>() {
                        })).getPayLoad();
                        // The merchant list payload is only parsed, and onMerchantList receives
                        // nothing.
                        listener.onMerchantList();
                    } catch (NullPointerException e) {
                        //null pointer if the payload doesn't exist
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 19:
                    try {
                        OperationResult deviceDeleteResponse = readOperationResult(result);
                        // A bad reply shows the server error.
                        if (deviceDeleteResponse != null) {
                            // The status is not checked, and a null payload gives no callback and
                            // no message.
                            listener.onDeviceDeleted();
                        }
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case 20:
                    try {
                    	OperationResult userDeleteResponse = readOperationResult(result);
						// Like device deletion, failures here show the server error, and the callback
						// needs a non-null payload.
						if (userDeleteResponse != null) {
							// Any non-null result counts as a deleted user, FAILED included.
							listener.onUserDeleted();
						}
                    } catch (Exception e) {
                        listener.showMessage(context.getString(ResourceIds.server_error));
                    }
                    break;
                case -1:

                    // Code -1 carries ready-to-show text in "result" rather than JSON, and that
                    // text goes to showMessage unparsed.
                    listener.showMessage(result);
                    break;
                default:
                    break;
            }
        } else {
            // The outer try separates an error that is not JSON (IOException) from any other
            // failure, so neither escapes handleMessage.
            try {
                try {
                    // The payload type is Object because only the envelope's error fields are
                    // used: code, message and chances left. Example: error text
                    // {"errorCode":"203"} matches no earlier branch, gets the
                    // weeklyLimitReachedKey message and reaches onError as a WeeklyLimitException.
                    GenericResponseMessage errorResponse = (GenericResponseMessage) mapper.readValue(error, new TypeReference<GenericResponseMessage<Object>>() {
                    });

                    // Error codes are strings, and compareTo(...) == 0 is an exact match, so "4"
                    // and "400" stay distinct. A reply without an error code is read as code "0".
                    if(errorResponse.getErrorCode() == null || (errorResponse.getErrorCode().compareTo("0")) == 0) {
                        // The server's own message wins, and the resource string is only the
                        // fallback.
                        if (errorResponse.getExceptionMessage() != null) {
                            listener.onError(new PaymentException(errorResponse
                                    .getExceptionMessage()));
                        } else {
                            listener.onError(new PaymentException(context
                                    .getString(ResourceIds.server_error)));
                        }

                    } else if((errorResponse.getErrorCode().compareTo("1")) == 0) {

                        /*
                        "chances left" may be missing from the response;
                        fall back to the generic authentication failed message in that case
                         */
                        if (errorResponse.getChancesLeft() == null) {
                            // Without a count, the message comes from a fixed resource string
                            // instead of being built from the count.
                            listener.onError(new TransactionException(context.getString(ResourceIds.yourAuthenticationFailedKey2)));
                        } else {
                            listener.onError(new TransactionException(context,
                                    errorResponse.getChancesLeft()));
                        }
                    } else if((errorResponse.getErrorCode().compareTo("4")) == 0) {
                        // Code 4 always replaces the server's message with the local maximum-pin
                        // text before the whole envelope is wrapped.
                        errorResponse
                                .setExceptionMessage(
                                        context.getString(ResourceIds.maximumPincodeEnteredKey));
                        listener.onError(new ValidationException(errorResponse));

                    }else if((errorResponse.getErrorCode().compareTo("5")) == 0){
                        // Code 5 follows the same pattern with the account-blocked text, but wraps
                        // it in a TransactionException.
                        errorResponse
                                .setExceptionMessage(context.getString(ResourceIds.accountBlockedKey));
                        listener.onError(new TransactionException(errorResponse));
                    } else if ((errorResponse.getErrorCode().compareTo("203")) == 0) {
                        // Code 203 replaces the server's message with the local weekly-limit text.
                        errorResponse.setExceptionMessage(context.getString(ResourceIds.weeklyLimitReachedKey));
                        listener.onError(new WeeklyLimitException(errorResponse));

                    } else if ((errorResponse.getErrorCode().compareTo("204")) == 0){
                        // Code 204 keeps whatever message the server sent.
                        listener.onError(new RejectedException(errorResponse));
                    }else if ((errorResponse.getErrorCode().compareTo("400")) == 0) {

                        // For code 400 the server's message is kept when present, and the local
                        // validation text only fills a gap.
                        if (errorResponse
                                .getExceptionMessage() == null) {
                            errorResponse
                                    .setExceptionMessage(
                                            context.getString(ResourceIds.someFieldsFailedValidationKey));
                        }
                        listener.onError(new ErrorResponseException(errorResponse));


                    } else if (errorResponse.getErrorCode().compareTo("402") == 0) {
                        // Code 402 passes only the context, so nothing from the reply reaches the
                        // exception.
                        listener.onError(new TransactionException(context));
                    } else if (errorResponse.getErrorCode().compareTo("403") == 0) {
                        errorResponse.setExceptionMessage(context.getString(ResourceIds.invalidQrCodeScannedKey));
                        // Code 403 always shows the invalid-QR text, whatever the server said.
                        listener.onError(new DeclinedException(errorResponse));
                    } else if (errorResponse.getErrorCode().compareTo("11") == 0) {
                        errorResponse
                                .setExceptionMessage(context.getString(ResourceIds.requestTimeoutKey));
                        // Every branch is an exact match, so their order does not matter: "1" goes
                        // to the authentication branch, and only "11" reaches this request-timeout
                        // branch.
                        listener.onError(new ChallengeException(errorResponse));
                    } else {
                        // Any other code, for example "300", reaches onError with the server
                        // envelope unchanged inside a PaymentException.
                        listener.onError(new PaymentException(errorResponse));
                    }
                } catch (NullPointerException e) {

                }
            } catch (IOException e) {
                // An error that is not JSON (HttpsClient's plain server_error text) is reported as
                // the server error.
                listener.onError(new PaymentException(context.getString(ResourceIds.server_error)));
            } catch (Exception e) {
                // Failures in the listener's own code end here.
            }
        }

    }


}
