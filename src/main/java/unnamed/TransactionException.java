/*
 * Transaction failures whose message comes from plain text, a server response, or a string
 * resource.
 */
package unnamed;

import android.content.Context;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public class TransactionException extends PaymentException {
    public TransactionException(String exceptionMessage){
        super(exceptionMessage);
    }

    public TransactionException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }

    public TransactionException(Context context){
        super(context.getString(ResourceIds.transactionCancelledForMerchantNotValidatedKey));
    }

    /**
     * chancesLeft is inserted into the resource text by String.format, so the text decides where
     * the count appears.
     */
    public TransactionException(Context context, long chancesLeft){
        super(String.format(context.getString(ResourceIds.yourAuthenticationFailedKey), chancesLeft));
    }
}
