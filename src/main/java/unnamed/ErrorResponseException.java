/*
 * Payment failure whose message comes from an error server response's exceptionMessage.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public final class ErrorResponseException extends PaymentException {

    public ErrorResponseException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }
}
