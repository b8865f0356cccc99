package eu.solneto.paymentplatform.messages.transaction;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;
import eu.solneto.paymentplatform.messages.common.CarrierInformation;
import eu.solneto.paymentplatform.messages.common.Geolocalization;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;
import eu.solneto.paymentplatform.messages.payer.payeraccount.PayerResponseMessage;
import eu.solneto.paymentplatform.messages.payer.paymentaccount.PaymentAccountMessage;

import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Every object field is null and both amounts are 0 until set. Nothing in this class validates the
 * fields or checks them against each other.
 */
public class TransactionRequest extends AbstractRequestMessage implements
        Serializable {

    private static final long serialVersionUID = 2763878837469392064L;

    /**
     * Held as a double, so decimal amounts such as 0.10 are binary approximations. For example,
     * 0.1 + 0.2 sums to 0.30000000000000004.
     */
    private double amount;
    private CarrierInformation carrierInformation;
    private Geolocalization geolocalization;
    private MerchantResponseMessage merchant;
    /**
     * Null until set, not an empty map. It is kept by reference, so later changes by the caller
     * show through.
     */
    private Map<String, String> merchantExtraInformation;
    private String merchantInformation;
    private String merchantRoutingInformation;
    private String merchantSecurityHash;
    private String mpulseWorkflowInformation;
    private String nonce;
    private String oneTimePassword;
    private double originalBillAmount;
    private String password;
    private PayerResponseMessage payer;
    private PaymentAccountMessage paymentAccount;
    private String paymentAccountSecurityHash;
    private String pinCode;
    /**
     * Defaults to DEFAULT, so a request that never sets a response type still has one. Calling
     * setResponseType(null) replaces it with null.
     */
    private TransactionResponseType responseType = TransactionResponseType.DEFAULT;

    /**
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * @return the carrierInformation
     */
    public CarrierInformation getCarrierInformation() {
        return carrierInformation;
    }

    /**
     * @return the geolocalization
     */
    public Geolocalization getGeolocalization() {
        return geolocalization;
    }

    /**
     * @return the merchant
     */
    public MerchantResponseMessage getMerchant() {
        return merchant;
    }

    /**
     * @return the merchantExtraInformation
     */
    public Map<String, String> getMerchantExtraInformation() {
        return merchantExtraInformation;
    }

    /**
     * @return the merchantInformation
     */
    public String getMerchantInformation() {
        return merchantInformation;
    }

    /**
     * @return the merchantRoutingInformation
     */
    public String getMerchantRoutingInformation() {
        return merchantRoutingInformation;
    }

    /**
     * @return the merchantSecurityHash
     */
    public String getMerchantSecurityHash() {
        return merchantSecurityHash;
    }

    /**
     * @return the mpulseWorkflowInformation
     */
    public String getMpulseWorkflowInformation() {
        return mpulseWorkflowInformation;
    }

    /**
     * @return the nonce
     */
    public String getNonce() {
        return nonce;
    }

    /**
     * @return the oneTimePassword
     */
    public String getOneTimePassword() {
        return oneTimePassword;
    }

    /**
     * @return the originalBillAmount
     */
    @JsonProperty("billAmount")
    public double getOriginalBillAmount() {
        return originalBillAmount;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return the payer
     */
    public PayerResponseMessage getPayer() {
        return payer;
    }

    /**
     * @return the paymentAccount
     */
    public PaymentAccountMessage getPaymentAccount() {
        return paymentAccount;
    }

    /**
     * @return the paymentAccountSecurityHash
     */
    public String getPaymentAccountSecurityHash() {
        return paymentAccountSecurityHash;
    }

    /**
     * @return the pinCode
     */
    public String getPinCode() {
        return pinCode;
    }

    /**
     * @return the responseType
     */
    public TransactionResponseType getResponseType() {
        return responseType;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * @param originalBillAmount
     *            the originalBillAmount to set
     */
    public void setBillAmount(double originalBillAmount) {
        // Named after the JSON property rather than the field, so it pairs with the "billAmount"
        // getter.
        this.originalBillAmount = originalBillAmount;
    }

    /**
     * @param carrierInformation
     *            the carrierInformation to set
     */
    public void setCarrierInformation(CarrierInformation carrierInformation) {
        this.carrierInformation = carrierInformation;
    }

    /**
     * @param geolocalization
     *            the geolocalization to set
     */
    public void setGeolocalization(Geolocalization geolocalization) {
        this.geolocalization = geolocalization;
    }

    /**
     * @param merchant
     *            the merchant to set
     */
    public void setMerchant(MerchantResponseMessage merchant) {
        this.merchant = merchant;
    }

    /**
     * @param merchantExtraInformation
     *            the merchantExtraInformation to set
     */
    public void setMerchantExtraInformation(Map<String, String> merchantExtraInformation) {
        this.merchantExtraInformation = merchantExtraInformation;
    }

    /**
     * @param merchantInformation
     *            the merchantInformation to set
     */
    public void setMerchantInformation(String merchantInformation) {
        this.merchantInformation = merchantInformation;
    }

    /**
     * @param merchantRoutingInformation
     *            the merchantRoutingInformation to set
     */
    public void setMerchantRoutingInformation(String merchantRoutingInformation) {
        this.merchantRoutingInformation = merchantRoutingInformation;
    }

    /**
     * @param merchantSecurityHash
     *            the merchantSecurityHash to set
     */
    public void setMerchantSecurityHash(String merchantSecurityHash) {
        this.merchantSecurityHash = merchantSecurityHash;
    }

    /**
     * @param mpulseWorkflowInformation
     *            the mpulseWorkflowInformation to set
     */
    public void setMpulseWorkflowInformation(String mpulseWorkflowInformation) {
        this.mpulseWorkflowInformation = mpulseWorkflowInformation;
    }

    /**
     * @param nonce the nonce to set
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * @param oneTimePassword
     *            the oneTimePassword to set
     */
    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param payer
     *            the payer to set
     */
    public void setPayer(PayerResponseMessage payer) {
        this.payer = payer;
    }

    /**
     * @param paymentAccount
     *            the paymentAccount to set
     */
    public void setPaymentAccount(PaymentAccountMessage paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    /**
     * @param paymentAccountSecurityHash
     *            the paymentAccountSecurityHash to set
     */
    public void setPaymentAccountSecurityHash(String paymentAccountSecurityHash) {
        this.paymentAccountSecurityHash = paymentAccountSecurityHash;
    }

    /**
     * @param pinCode
     *            the pinCode to set
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * @param responseType
     *            the responseType to set
     */
    public void setResponseType(TransactionResponseType responseType) {
        this.responseType = responseType;
    }
    
    /**
     * Diagnostic method
     */
    public String toString() {
        
        StringBuilder sb = new StringBuilder();
        sb.append("TransationRequest :  payer:");
        // Payer is null-checked and only its first and last name are printed. The other fields are
        // appended as they are, and a null shows as "null".
        sb.append(this.payer!=null?this.payer.getFirstName()+" "+this.payer.getLastName():"null");
        sb.append(" merchantSecurityHash:");
        sb.append(this.merchantSecurityHash);
        sb.append(" amount:");
        // A double is appended in String.valueOf form, so 12.5 prints "12.5" and 10 prints "10.0".
        sb.append(this.amount);
        sb.append(" originalBillAmount:");
        sb.append(this.originalBillAmount);
        sb.append(" merchantRoutinInformation:");
        sb.append(this.merchantRoutingInformation);
        sb.append(" mpulseWorkflowInformation:");
        sb.append(this.mpulseWorkflowInformation);
        sb.append(" paymentAccountSecurityHash:");
        sb.append(this.paymentAccountSecurityHash);
        
        return sb.toString();
        
    }
}
