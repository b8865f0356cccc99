/*
 * A serializable message type with no fields; it carries only its serialVersionUID.
 */
package eu.solneto.paymentplatform.messages.common;

import java.io.Serializable;

public class Geolocalization implements Serializable {

	private static final long serialVersionUID = 1L;
}
