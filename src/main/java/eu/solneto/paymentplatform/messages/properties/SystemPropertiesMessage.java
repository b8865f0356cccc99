/*
 * A serializable message type with no fields; it carries only its serialVersionUID.
 */
package eu.solneto.paymentplatform.messages.properties;

import java.io.Serializable;

public class SystemPropertiesMessage implements Serializable {

	private static final long serialVersionUID = 1L;
}
