package eu.solneto.paymentplatform.messages.common;

/**
 * Statuses of payment account
 */
public enum PaymentAccountStatus
{

	/**
	 * Reordering these constants changes their ordinal() values; renaming changes the name Jackson
	 * writes.
	 */
	NOT_YET_ACTIVATED, ACTIVATED, BLOCKED, EXPIRED, DELETED

}
