/*
 * Base checked exception for payment failures. It is built from a message, a message with cause, a
 * cause alone, or a server response whose exceptionMessage becomes the message.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public class PaymentException extends Exception {
    public PaymentException(String exceptionMessage){
        super(exceptionMessage);
    }

    public PaymentException(String exceptionMessage, Throwable throwable){
        super(exceptionMessage, throwable);
    }

    public PaymentException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage.getExceptionMessage());
    }

    public PaymentException(Throwable throwable){
        super(throwable);
    }
}
