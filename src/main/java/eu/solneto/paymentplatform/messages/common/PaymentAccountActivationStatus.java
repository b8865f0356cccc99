package eu.solneto.paymentplatform.messages.common;

/**
 * Activation status of a payment account
 */
public enum PaymentAccountActivationStatus
{

    /**
     * Names are written as they stand, VALIDED_LEVEL_ONE included; renaming changes the serialized
     * value.
     */
    NO_VALIDATION_EXISTS, VALIDATION_NOT_YET_REQUESTED, WAITING_VALIDATION, VALIDATED, VALIDED_LEVEL_ONE, VALIDATION_REFUSED, BLOCKED

}
