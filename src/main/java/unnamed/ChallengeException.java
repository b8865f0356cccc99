/*
 * Payment failure whose message is the exceptionMessage of the given server response.
 */
package unnamed;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;

public final class ChallengeException extends PaymentException {

    public ChallengeException(GenericResponseMessage<Object> responseMessage){
        super(responseMessage);
    }
}
