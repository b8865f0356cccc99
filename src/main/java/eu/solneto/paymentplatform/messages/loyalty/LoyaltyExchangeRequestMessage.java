package eu.solneto.paymentplatform.messages.loyalty;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;

/** 
 * Request sent by Mobile App Client to the Payment Platform, when performing an exchange for a program
 */
public class LoyaltyExchangeRequestMessage extends AbstractRequestMessage implements
		Serializable {

	/**
	 * Changing this fixed value breaks deserialization of instances written with it.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, and nothing is validated here.
	 */
	private String couponTypeSecurityHash;

	public String getCouponTypeSecurityHash() {
		return couponTypeSecurityHash;
	}

	public void setCouponTypeSecurityHash(String couponTypeSecurityHash) {
		this.couponTypeSecurityHash = couponTypeSecurityHash;
	}

	

}
