package eu.solneto.paymentplatform.messages.common;

/**
 * Status of a payer object
 */
public enum PayerStatus
{

	/**
	 * Jackson writes enum constants by name by default, so renaming one changes the JSON value.
	 */
	NOT_YET_ACTIVATED, ACTIVATED, BLOCKED, BLOCKED_MAX_PINCODE, UNSUBSCRIBED

}
