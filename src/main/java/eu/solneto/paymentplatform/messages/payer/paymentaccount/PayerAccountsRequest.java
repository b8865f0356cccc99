/*
 * Request message, built on AbstractRequestMessage, carrying the data for a payer's payment
 * account: bank details (IBAN, BIC), card details (number, CVV, expiry, holder names), security
 * hashes of the account and the provider, an external reference, an account type and a weekly
 * limit. All are plain stored values with no checks, so which subset must be filled for a given
 * account type is decided outside this class.
 */
package eu.solneto.paymentplatform.messages.payer.paymentaccount;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayerAccountsRequest extends AbstractRequestMessage implements Serializable {

	private static final long	serialVersionUID	= 8392731787397339618L;

	private String				bicNumber;
	private String				cardNumber;
	private String				cvv;
	private String				expiryDate;
	private String				externalReference;
	private String				holderFirstName;
	private String				holderLastName;
	private String				ibanAccountNumber;
	private String				paymentAccountSecurityHash;
	/**
	 * Free text here, while PaymentAccountMessage uses the PaymentAccountType enum, so converting
	 * between them needs a string-to-constant mapping.
	 */
	private String				paymentAccountType;
	private String				paymentProviderSecurityHash;
	/**
	 * BigDecimal that stays null when unset; PaymentAccountMessage holds its weekly limit as an
	 * int, so moving 150.75 into it needs rounding or truncation, for example intValue() gives
	 * 150.
	 */
	private BigDecimal			weeklyLimit;

	public String getBicNumber() {
		return this.bicNumber;
	}

	public String getCardNumber() {
		return this.cardNumber;
	}

	public String getCvv() {
		return this.cvv;
	}

	public String getExpiryDate() {
		return this.expiryDate;
	}

	public String getExternalReference() {
		return this.externalReference;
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

	public String getPaymentAccountSecurityHash() {
		return this.paymentAccountSecurityHash;
	}

	public String getPaymentAccountType() {
		return this.paymentAccountType;
	}

	public String getPaymentProviderSecurityHash() {
		return this.paymentProviderSecurityHash;
	}

	public BigDecimal getWeeklyLimit() {
		return this.weeklyLimit;
	}

	public void setBicNumber(String bicNumber) {
		this.bicNumber = bicNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Stored as given; no length or digit checks are done here.
	 */
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	/**
	 * Expiry date stays a String; no format or past-date check is made.
	 */
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setExternalReference(String externalReference) {
		this.externalReference = externalReference;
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

	public void setPaymentAccountSecurityHash(String paymentAccountSecurityHash) {
		this.paymentAccountSecurityHash = paymentAccountSecurityHash;
	}

	public void setPaymentAccountType(String paymentAccountType) {
		this.paymentAccountType = paymentAccountType;
	}

	public void setPaymentProviderSecurityHash(String paymentProviderSecurityHash) {
		this.paymentProviderSecurityHash = paymentProviderSecurityHash;
	}

	public void setWeeklyLimit(BigDecimal weeklyLimit) {
		this.weeklyLimit = weeklyLimit;
	}

}
