/*
 * Payment failure carrying the exceptionMessage of a rejected server response.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public final class RejectedException extends PaymentException {

    public RejectedException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }
}
