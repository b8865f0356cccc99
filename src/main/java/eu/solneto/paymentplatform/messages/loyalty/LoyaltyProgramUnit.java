package eu.solneto.paymentplatform.messages.loyalty;

/**
 * Unites utilises par le programme de fidelisation
 */
public enum LoyaltyProgramUnit {
	/**
	 * Constants are serialized by name, so renaming one breaks reading older data.
	 */
	CURRENCY,POINTS;
}
