/*
 * Serializable description of a payment provider, with its address, company name and security
 * hash, nested inside PaymentAccountMessage.
 */
package eu.solneto.paymentplatform.messages.payer.paymentaccount;

import eu.solneto.paymentplatform.messages.common.Address;

import java.io.Serializable;

public class PaymentProviderMessage implements Serializable {

	private static final long	serialVersionUID	= -8222469594829747998L;

	/**
	 * Address stored by reference as passed to setAddress; null until set.
	 */
	private Address				address;
	private String				companyName;
	/**
	 * Hash string kept as given; nothing here computes or checks it.
	 */
	private String				securityHash;

	public Address getAddress() {
		return this.address;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public String getSecurityHash() {
		return this.securityHash;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setSecurityHash(String securityHash) {
		this.securityHash = securityHash;
	}
}
