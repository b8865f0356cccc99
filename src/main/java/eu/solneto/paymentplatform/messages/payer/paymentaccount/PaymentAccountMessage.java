/*
 * Serializable description of one payment account as returned to a client: bank or card details,
 * holder names, a security hash, type, status and activation status enums, a default-account flag,
 * a prepaid amount, weekly limit and spending so far, and a nested PaymentProviderMessage for the
 * provider. It only stores and returns values and derives no field from another, so for example
 * weeksExpenditures is never compared against weeklyLimit here.
 */
package eu.solneto.paymentplatform.messages.payer.paymentaccount;

import eu.solneto.paymentplatform.messages.common.PaymentAccountActivationStatus;
import eu.solneto.paymentplatform.messages.common.PaymentAccountStatus;
import eu.solneto.paymentplatform.messages.common.PaymentAccountType;

import java.io.Serializable;

public class PaymentAccountMessage implements Serializable {

	private static final long			serialVersionUID	= -569240400229598835L;

	/**
	 * accountDescription
	 */
	private String						accountDescription;

	private PaymentAccountActivationStatus	activationStatus;

	private String						bicNumber;

	private String						cardNumber;

	/**
	 * Defaults to false; nothing here keeps at most one account per list marked as default.
	 */
	private boolean						defaultAccount;

	private String						expiryDate;

	private String						holderFirstName;

	private String						holderLastName;

	private String						ibanAccountNumber;

	private PaymentAccountStatus			paymentAccountStatus;

	private PaymentAccountType			paymentAccountType;

	/**
	 * Amount held as a String, not a number, so any arithmetic needs parsing first.
	 */
	private String						prepaidAmount;

	/**
	 * Nested provider data, written together with this object during Java serialization;
	 * PaymentProviderMessage also implements Serializable.
	 */
	private PaymentProviderMessage			paymentProviderMessage;

	private String						securityHash;

	/**
	 * Whole units only as an int, defaulting to 0; PayerAccountsRequest uses BigDecimal for its
	 * same-named limit.
	 */
	private int							weeklyLimit;

	/**
	 * Also an int defaulting to 0, so an account with no spending and one never filled look the
	 * same.
	 */
	private int							weeksExpenditures;

	public String getAccountDescription() {
		return this.accountDescription;
	}

	/**
	 * Returns null when no activation status was set; the enum fields have no default constant.
	 */
	public PaymentAccountActivationStatus getActivationStatus() {
		return this.activationStatus;
	}

	public String getBicNumber() {
		return this.bicNumber;
	}

	public String getCardNumber() {
		return this.cardNumber;
	}

	public String getExpiryDate() {
		return this.expiryDate;
	}

	public String getHolderFirstName() {
		return this.holderFirstName;
	}

	public String getHolderLastName() {
		return this.holderLastName;
	}

	public String getIbanAccountNumber() {
		return this.ibanAccountNumber;
	}

	public PaymentAccountStatus getPaymentAccountStatus() {
		return this.paymentAccountStatus;
	}

	public PaymentAccountType getPaymentAccountType() {
		return this.paymentAccountType;
	}

	public PaymentProviderMessage getPaymentProviderMessage() {
		return this.paymentProviderMessage;
	}

	public String getPrepaidAmount() {
		return this.prepaidAmount;
	}

	public String getSecurityHash() {
		return this.securityHash;
	}

	public int getWeeklyLimit() {
		return this.weeklyLimit;
	}

	public int getWeeksExpenditures() {
		return this.weeksExpenditures;
	}

	/**
	 * Is-getter, so the bean property is named defaultAccount.
	 */
	public boolean isDefaultAccount() {
		return this.defaultAccount;
	}

	/**
	 * Parameter is named accountName but fills accountDescription.
	 */
	public void setAccountDescription(String accountName) {
		this.accountDescription = accountName;
	}

	public void setActivationStatus(PaymentAccountActivationStatus activationStatus) {
		this.activationStatus = activationStatus;
	}

	public void setBicNumber(String bicNumber) {
		this.bicNumber = bicNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setDefaultAccount(boolean defaultAccount) {
		this.defaultAccount = defaultAccount;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setHolderFirstName(String holderFirstName) {
		this.holderFirstName = holderFirstName;
	}

	public void setHolderLastName(String holderLastName) {
		this.holderLastName = holderLastName;
	}

	public void setIbanAccountNumber(String ibanAccountNumber) {
		this.ibanAccountNumber = ibanAccountNumber;
	}

	public void setPaymentAccountStatus(PaymentAccountStatus paymentAccountStatus) {
		this.paymentAccountStatus = paymentAccountStatus;
	}

	public void setPaymentAccountType(PaymentAccountType paymentAccountType) {
		this.paymentAccountType = paymentAccountType;
	}

	public void setPaymentProviderMessage(PaymentProviderMessage paymentProviderMessage) {
		this.paymentProviderMessage = paymentProviderMessage;
	}

	/**
	 * Stored as given; no check that the string parses as a number.
	 */
	public void setPrepaidAmount(String prepaidAmount) {
		this.prepaidAmount = prepaidAmount;
	}

	public void setSecurityHash(String securityHash) {
		this.securityHash = securityHash;
	}

	public void setWeeklyLimit(int weeklyLimit) {
		this.weeklyLimit = weeklyLimit;
	}

	public void setWeeksExpenditures(int weeksExpenditures) {
		this.weeksExpenditures = weeksExpenditures;
	}

}
