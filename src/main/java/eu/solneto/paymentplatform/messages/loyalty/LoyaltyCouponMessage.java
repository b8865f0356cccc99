/*
 * Serializable data holder for one loyalty coupon: nine strings and one int, each read and written
 * by a plain getter and setter with no checks or conversion. Instances are the elements of the
 * list in LoyaltyCouponListResponseMessage. The hash fields link a coupon to its coupon type,
 * merchant, program and program affiliation through their security hashes.
 */
package eu.solneto.paymentplatform.messages.loyalty;

import java.io.Serializable;

/**
 * Loyalty coupons Message 
 */
public class LoyaltyCouponMessage implements Serializable {

	/**
	 * Java serialization compares this value with the one stored in a serialized stream, so
	 * changing it makes coupons serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -212980220032089333L;
	/**
	 * Both dates are free-form strings, and no date format is parsed or checked here.
	 */
	private String activationDate;
	private String expiryDate;
	private String couponSecurityHash;
	private String couponTypeSecurityHash;
	private String description;
	private String merchantSecurityHash;
	private String name;
	private String programSecurityHash;
	private String programAffiliationSecurityHash;
	/**
	 * Defaults to 0 when never set, and any int value is accepted as is, negatives included.
	 */
	private int unitsRequired;
	
	public String getActivationDate() {
		return activationDate;
	}

	public String getCouponSecurityHash() {
		return couponSecurityHash;
	}

	public String getCouponTypeSecurityHash() {
		return couponTypeSecurityHash;
	}

	public String getDescription() {
		return description;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public String getMerchantSecurityHash() {
		return merchantSecurityHash;
	}

	public String getName() {
		return name;
	}

	public String getProgramAffiliationSecurityHash() {
		return programAffiliationSecurityHash;
	}

	/**
	 * Code du programme de fidélité
	 */
	public String getProgramSecurityHash() {
		return programSecurityHash;
	}
	public int getUnitsRequired() {
		return unitsRequired;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public void setCouponSecurityHash(String couponSecurityHash) {
		this.couponSecurityHash = couponSecurityHash;
	}

	public void setCouponTypeSecurityHash(String couponTypeSecurityHash) {
		this.couponTypeSecurityHash = couponTypeSecurityHash;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setMerchantSecurityHash(String merchantSecurityHash) {
		this.merchantSecurityHash = merchantSecurityHash;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProgramAffiliationSecurityHash(
			String programAffiliationSecurityHash) {
		this.programAffiliationSecurityHash = programAffiliationSecurityHash;
	}

	public void setProgramSecurityHash(String programSecurityHash) {
		this.programSecurityHash = programSecurityHash;
	}

	public void setUnitsRequired(int unitsRequired) {
		this.unitsRequired = unitsRequired;
	}

	
}
