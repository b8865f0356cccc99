/*
 * Payment failure carrying the exceptionMessage of a validation server response.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public final class ValidationException extends PaymentException {

    public ValidationException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }
}
