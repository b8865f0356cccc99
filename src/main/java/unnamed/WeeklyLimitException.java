/*
 * A PaymentException built from a server GenericResponseMessage, which it passes unchanged to the
 * superclass constructor.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

/**
 * A distinct type lets callers tell a reached weekly limit from other PaymentExceptions.
 */
public final class WeeklyLimitException extends PaymentException {

    public WeeklyLimitException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }
}
