/*
 * Serializable web-service request holding a single identifier, which JAXB treats as a required
 * String element through the setter annotation.
 */
package eu.solneto.paymentplatform.messages.payer.payeraccount.lock.ws;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

public class LockPayerRequest implements Serializable {

	private static final long	serialVersionUID	= -1023648824925404300L;

	private String				digicashId;

	public String getDigicashId() {
		return this.digicashId;
	}

	@XmlElement(required = true, type = String.class)
	public void setDigicashId(String digicashId) {
		this.digicashId = digicashId;
	}

}
