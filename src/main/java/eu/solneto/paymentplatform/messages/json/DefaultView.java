package eu.solneto.paymentplatform.messages.json;

/**
 * This is the default view used to display information.
 * 
 */
public class DefaultView implements View {
	// Just an empty class. This class is used as a tag only.
}
