/*
 * Serializable web-service request carrying an identifier plus an old and a new limit as
 * BigDecimal values, with the identifier marked as a required JAXB element.
 */
package eu.solneto.paymentplatform.messages.payer.payeraccount.limits.ws;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;

public class ChangePayerLimitsRequest implements Serializable {

	private static final long	serialVersionUID	= -1023648824925404300L;

	private String				digicashId;
	private BigDecimal			oldLimit;
	private BigDecimal			newLimit;

	public String getDigicashId() {
		return this.digicashId;
	}

	public BigDecimal getNewLimit() {
		return this.newLimit;
	}

	public BigDecimal getOldLimit() {
		return this.oldLimit;
	}

	/**
	 * JAXB reads this setter annotation, so the element is treated as mandatory and typed as
	 * String.
	 */
	@XmlElement(required = true, type = String.class)
	public void setDigicashId(String digicashId) {
		this.digicashId = digicashId;
	}

	public void setNewLimit(BigDecimal newLimit) {
		this.newLimit = newLimit;
	}

	public void setOldLimit(BigDecimal oldLimit) {
		this.oldLimit = oldLimit;
	}

}
