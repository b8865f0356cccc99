/*
 * A serializable message type with no fields; it carries only its serialVersionUID.
 */
package eu.solneto.paymentplatform.messages.messaging;

import java.io.Serializable;

public class NewsResponseMessage implements Serializable {

	private static final long serialVersionUID = 1L;
}
