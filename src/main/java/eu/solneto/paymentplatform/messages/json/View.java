package eu.solneto.paymentplatform.messages.json;

/**
 * This interface is used as JSON serialization tag.
 * 
 */
public interface View {
	// This is the root of the serializer view.
}
