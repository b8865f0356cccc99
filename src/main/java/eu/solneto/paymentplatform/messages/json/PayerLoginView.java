package eu.solneto.paymentplatform.messages.json;

/**
 * This is the View used to display information about a payer when logged in.
 * 
 */
public class PayerLoginView implements View {
	// Just an empty class. This class is used as a tag only.
}
