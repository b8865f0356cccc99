/*
 * Merchant data returned to the mobile client: identity and contact fields, a location plus a
 * distance value, certificate data, logo and site URLs, capture-group labels with a
 * regular-expression string, a static QR code prefix and a collection of PaymentOptionMessage.
 * Fields are set one by one and read back unchanged, and both LoyaltyProgramMessage and
 * MerchantListResponseMessage embed instances. Jackson's JsonView annotation restricts the
 * authenticated property to the MerchantLoginView view, and toString prints a short summary of six
 * fields.
 */
package eu.solneto.paymentplatform.messages.merchant;

import eu.solneto.paymentplatform.messages.common.Address;
import eu.solneto.paymentplatform.messages.common.Geolocalization;
import eu.solneto.paymentplatform.messages.json.MerchantLoginView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.codehaus.jackson.map.annotate.JsonView;

/**
 * Response returned by PaymentPlatform to a MobileAppClient in response to a merchant related action
 */
public class MerchantResponseMessage implements Serializable {

	private static final long serialVersionUID = -1532273180573654008L;
	private Address address;
	/**
	 * Defaults to false. isAuthenticated is the only getter carrying a JsonView annotation, so
	 * this is the only property filtered by view.
	 */
	private boolean authenticated;
	private String captureGroupLabels;
	/**
	 * The certificate, its expiry date and its password are all kept as strings, and neither the
	 * certificate nor the date is parsed.
	 */
	private String certificate;
	private String certificateExpiryDate;
	private String certificatePassword;
	private String commonName;
	private String companyName;
	private String companyShortName;
	/**
	 * Because this is a primitive double, a merchant whose distance was never set reports 0.0
	 * rather than null, and nothing here computes it from geolocalization.
	 */
	private double distance;
	private Geolocalization geolocalization;
	private String logoUrl;
	private String mail;	
	/**
	 * Held as a plain string, and no Pattern is compiled or checked in this class.
	 */
	private String merchantInformationRegExp;
	private String mobilePhoneNumber;
	/**
	 * Starts as an empty ArrayList. getPaymentOptions returns this collection itself, so callers
	 * can add options in place. setPaymentOptions swaps in the given collection, including null.
	 */
	private Collection<PaymentOptionMessage> paymentOptions = new ArrayList<PaymentOptionMessage>();
	private String phoneNumber;
	private String securityHash;
	private String staticQrCodePrefix;
	private String tradeName;
	private String tradeRegisterNumber;
	private String url;
	
	public Address getAddress() {
		return address;
	}
	public String getCaptureGroupLabels() {
		return captureGroupLabels;
	}
	public String getCertificate() {
		return certificate;
	}
	public String getCertificateExpiryDate() {
		return certificateExpiryDate;
	}
	public String getCertificatePassword() {
		return certificatePassword;
	}
	public String getCommonName() {
		return commonName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyShortName() {
		return companyShortName;
	}
	public double getDistance() {
		return distance;
	}
	public Geolocalization getGeolocalization() {
		return geolocalization;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getMail() {
		return mail;
	}
	public String getMerchantInformationRegExp() {
		return merchantInformationRegExp;
	}
	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}
	public Collection<PaymentOptionMessage> getPaymentOptions() {
		return paymentOptions;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getSecurityHash() {
		return securityHash;
	}
	public String getStaticQrCodePrefix() {
		return staticQrCodePrefix;
	}
	public String getTradeName() {
		return tradeName;
	}
	public String getTradeRegisterNumber() {
		return tradeRegisterNumber;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * When Jackson writes with an active JSON view, this property is written only if that view is
	 * MerchantLoginView or a subclass of it. Serialization without a view is not restricted by
	 * this annotation.
	 */
	@JsonView(MerchantLoginView.class)
	public boolean isAuthenticated() {
		return authenticated;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}
	public void setCaptureGroupLabels(String captureGroupLabels) {
		this.captureGroupLabels = captureGroupLabels;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public void setCertificateExpiryDate(String certificateExpiryDate) {
		this.certificateExpiryDate = certificateExpiryDate;
	}
	public void setCertificatePassword(String certificatePassword) {
		this.certificatePassword = certificatePassword;
	}
	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyShortName(String companyShortName) {
		this.companyShortName = companyShortName;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setGeolocalization(Geolocalization geolocalization) {
		this.geolocalization = geolocalization;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setMerchantInformationRegExp(String merchantInformationRegExp) {
		this.merchantInformationRegExp = merchantInformationRegExp;
	}
	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}
	public void setPaymentOptions(Collection<PaymentOptionMessage> paymentOptions) {
		this.paymentOptions = paymentOptions;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setSecurityHash(String securityHash) {
		this.securityHash = securityHash;
	}
	public void setStaticQrCodePrefix(String staticQrCodePrefix) {
		this.staticQrCodePrefix = staticQrCodePrefix;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	public void setTradeRegisterNumber(String tradeRegisterNumber) {
		this.tradeRegisterNumber = tradeRegisterNumber;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Joins only authenticated, securityHash, companyName, companyShortName, commonName and
	 * staticQrCodePrefix, and null strings print as "null". For example, authenticated true and
	 * securityHash null give text containing "Authenticated : true SecurityHash : null".
	 */
	@Override
	public String toString() {
		return "MerchantResponseMessage/ Authenticated : "+authenticated+" SecurityHash : "+securityHash+" CompanyName : "+companyName+" CompanyShortName :  "+companyShortName+" commonName  : "+commonName+" static QrCodePrefix "+staticQrCodePrefix;
	}
	
	
	

	
}
