package eu.solneto.paymentplatform.messages.json;

/**
 * This is the View used to display information about a payer at sign-up.
 * 
 */
public class PayerSignUpView implements View {
	// Just an empty class. This class is used as a tag only.
}
