/*
 * Serializable response bean describing a payer: name, contact numbers, email, address, status, an
 * authenticated flag, an identifying security hash and certificate data with its expiry and
 * password. Two getters carry Jackson @JsonView marks for the login and sign-up views; the others
 * carry none, so whether they appear when a view is active depends on the mapper's view-inclusion
 * setting. Every other member just reads or writes its own field.
 */
package eu.solneto.paymentplatform.messages.payer.payeraccount;

import eu.solneto.paymentplatform.messages.common.Address;
import eu.solneto.paymentplatform.messages.common.PayerStatus;
import eu.solneto.paymentplatform.messages.json.PayerLoginView;
import eu.solneto.paymentplatform.messages.json.PayerSignUpView;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonView;

public class PayerResponseMessage implements Serializable {

	/**
	 * Serial version UID
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Address
	 */
	private Address				address;

	/**
	 * This flag indicates if a Payer is authenticated to the system.
	 */
	private boolean				authenticated;

	/**
	 * Certificate
	 */
	private String				certificate;

	/**
	 * Expiry Date
	 */
	private String				certificateExpiryDate;

	/**
	 * It is used to grant access to the certificate.
	 */
	private String				certificatePassword;

	/**
	 * Common Name CN used to identify.
	 */
	private String				commonName;

	/**
	 * Email
	 */
	private String				email;

	/**
	 * First name
	 */
	private String				firstName;

	/**
	 * Last name
	 */
	private String				lastName;

	/**
	 * Mobile phone number
	 */
	private String				mobilePhoneNumber;

	/**
	 * Phone number
	 */
	private String				phoneNumber;

	/**
	 * Identifier of the payer
	 */
	private String				securityHash;

	/**
	 * Status
	 */
	private PayerStatus			status;

	/**
	 * The Address object is returned by reference, so changes made to it show up in this message.
	 */
	public Address getAddress() {
		return this.address;
	}

	public String getCertificate() {
		return this.certificate;
	}

	/**
	 * Expiry date is kept as a String, so no date format is checked or parsed here.
	 */
	public String getCertificateExpiryDate() {
		return this.certificateExpiryDate;
	}

	public String getCertificatePassword() {
		return this.certificatePassword;
	}

	public String getCommonName() {
		return this.commonName;
	}

	public String getEmail() {
		return this.email;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getMobilePhoneNumber() {
		return this.mobilePhoneNumber;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	/**
	 * Annotation sits on the getter, so Jackson applies the two views to the serialized
	 * securityHash property.
	 */
	@JsonView({PayerLoginView.class, PayerSignUpView.class})
	public String getSecurityHash() {
		return this.securityHash;
	}

	/**
	 * Returns null when no status was set.
	 */
	public PayerStatus getStatus() {
		return this.status;
	}

	/**
	 * Boolean is-getter; Jackson exposes it as the authenticated property, which is false when
	 * never set.
	 */
	@JsonView({PayerLoginView.class, PayerSignUpView.class})
	public boolean isAuthenticated() {
		return this.authenticated;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	/**
	 * Parameter expiryDate fills certificateExpiryDate and is stored unchanged.
	 */
	public void setCertificateExpiryDate(String expiryDate) {
		this.certificateExpiryDate = expiryDate;
	}

	public void setCertificatePassword(String certificatePassword) {
		this.certificatePassword = certificatePassword;
	}

	/**
	 * Parameter cn fills the commonName property.
	 */
	public void setCommonName(String cn) {
		this.commonName = cn;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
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

	public void setStatus(PayerStatus status) {
		this.status = status;
	}

}
