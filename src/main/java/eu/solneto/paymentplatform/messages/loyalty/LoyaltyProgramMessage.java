/*
 * Serializable description of one loyalty program: its name, its program and affiliation security
 * hashes, an agreement URL, the owning merchant as a nested MerchantResponseMessage, and a unit
 * with an int units count. It is the element type of both lists in
 * LoyaltyProgramListResponseMessage. Every field is stored and returned unchanged.
 */
package eu.solneto.paymentplatform.messages.loyalty;

import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;

import java.io.Serializable;

/**
 * Loyalty Program Message 
 */
public class LoyaltyProgramMessage implements Serializable {

	private static final long serialVersionUID = -4395998394195308685L;
	private String affiliationSecurityHash; // hash de l'affiliation
	private String agreementUrl;
	/**
	 * The whole merchant message is nested here, so serializing a program also serializes this
	 * merchant and all of its fields.
	 */
	private MerchantResponseMessage merchant;
	private String name;
	private String programSecurityHash;
	/**
	 * Holds CURRENCY or POINTS, or null when unset; units, by contrast, defaults to 0.
	 */
	private LoyaltyProgramUnit unit;
	private int units;
	public String getAffiliationSecurityHash() {
		return affiliationSecurityHash;
	}
	
	public String getAgreementUrl() {
		return agreementUrl;
	}
	public MerchantResponseMessage getMerchant() {
		return merchant;
	}
	/**
	 * Nom du programme de fidélité
	 */
	public String getName() {
		return name;
	}
	/**
	 * Code du programme de fidélité
	 */
	public String getProgramSecurityHash() {
		return programSecurityHash;
	}
	public LoyaltyProgramUnit getUnit() {
		return unit;
	}

	public int getUnits() {
		return units;
	}

	public void setAffiliationSecurityHash(String affiliationSecurityHash) {
		this.affiliationSecurityHash = affiliationSecurityHash;
	}
	
	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}
	public void setMerchant(MerchantResponseMessage merchant) {
		this.merchant = merchant;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProgramSecurityHash(String programSecurityHash) {
		this.programSecurityHash = programSecurityHash;
	}

	public void setUnit(LoyaltyProgramUnit unit) {
		this.unit = unit;
	}

	public void setUnits(int units) {
		this.units = units;
	}

	
}
