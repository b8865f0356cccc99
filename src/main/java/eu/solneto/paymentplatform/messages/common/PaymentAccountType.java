package eu.solneto.paymentplatform.messages.common;

/**
 * Type of payment account
 */
public enum PaymentAccountType
{

	/**
	 * Jackson reads these by exact name, so an unknown account type fails to deserialize.
	 */
	BANK_ACCOUNT, CREDIT_CARD_ACCOUNT, PREPAID_ACCOUNT

}
