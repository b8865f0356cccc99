package eu.solneto.paymentplatform.messages.json;

/**
 * This is the View used to display information about a merchant when logged in.
 * 
 */
public class MerchantLoginView implements View {
	// Just an empty class. This class is used as a tag only.
}
