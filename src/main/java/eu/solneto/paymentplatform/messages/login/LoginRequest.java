/*
 * Login request that extends AbstractRequestMessage with one extra string, certificateCnToRevoke;
 * the value is kept exactly as given and stays null until setCertificateCnToRevoke is called.
 */
package eu.solneto.paymentplatform.messages.login;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;

public class LoginRequest extends AbstractRequestMessage implements Serializable {

	private static final long serialVersionUID = -2885132799937951717L;
	private String certificateCnToRevoke;

	public String getCertificateCnToRevoke() {
		return certificateCnToRevoke;
	}

	public void setCertificateCnToRevoke(String certificateCnToRevoke) {
		this.certificateCnToRevoke = certificateCnToRevoke;
	}
	
	
}
