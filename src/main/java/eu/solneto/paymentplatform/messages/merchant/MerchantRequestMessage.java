/*
 * Request extending AbstractRequestMessage that carries a merchant's details: an Address, a
 * Geolocalization, company and short names, mail, phone numbers, trade register number and
 * security hash. Every field starts null and each setter stores its argument unchanged. Nothing
 * here validates formats or requires any field to be set.
 */
package eu.solneto.paymentplatform.messages.merchant;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;
import eu.solneto.paymentplatform.messages.common.Address;
import eu.solneto.paymentplatform.messages.common.Geolocalization;

import java.io.Serializable;

public class MerchantRequestMessage extends AbstractRequestMessage implements Serializable {

	/**
	 * Java serialization checks this identifier against serialized data, so altering it breaks
	 * deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = -793172248722598457L;
	/**
	 * Address and Geolocalization objects are stored by reference, so later changes to the passed
	 * objects show through this request.
	 */
	private Address address;
	private String companyName;
	private String companyShortName;
	private Geolocalization geolocalization;
	private String mail;
	private String mobilePhoneNumber;
	private String phoneNumber;
	/**
	 * Kept as an opaque string, the same way securityHash is held in MerchantResponseMessage and
	 * ProspectRecommendationRequestMessage.
	 */
	private String securityHash;
	private String tradeRegisterNumber;
	
	
	public Address getAddress() {
		return address;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyShortName() {
		return companyShortName;
	}
	public Geolocalization getGeolocalization() {
		return geolocalization;
	}
	public String getMail() {
		return mail;
	}
	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getSecurityHash() {
		return securityHash;
	}
	public String getTradeRegisterNumber() {
		return tradeRegisterNumber;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyShortName(String companyShortName) {
		this.companyShortName = companyShortName;
	}
	public void setGeolocalization(Geolocalization geolocalization) {
		this.geolocalization = geolocalization;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setSecurityHash(String securityHash) {
		this.securityHash = securityHash;
	}
	public void setTradeRegisterNumber(String tradeRegisterNumber) {
		this.tradeRegisterNumber = tradeRegisterNumber;
	}

	
	
}
