/*
 * Payment failure carrying the exceptionMessage of a declined server response.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public final class DeclinedException extends PaymentException {

    public DeclinedException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }
}
