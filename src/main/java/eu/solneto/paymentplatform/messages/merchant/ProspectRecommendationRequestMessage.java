/*
 * Request extending AbstractRequestMessage with two strings, a free-text message and a security
 * hash, both null until set and stored without checks.
 */
package eu.solneto.paymentplatform.messages.merchant;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;

/** 
 * Sent by MobileAppClient to recommend a prospect merchant
 */
public class ProspectRecommendationRequestMessage extends AbstractRequestMessage implements
		Serializable {

	/**
	 * Changing this value stops recommendations serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 8794592294566073186L;
	private String message;
	private String securityHash;
	public String getMessage() {
		return message;
	}
	public String getSecurityHash() {
		return securityHash;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setSecurityHash(String securityHash) {
		this.securityHash = securityHash;
	}
	
	
}
