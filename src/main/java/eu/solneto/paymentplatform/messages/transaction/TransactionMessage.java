package eu.solneto.paymentplatform.messages.transaction;

import eu.solneto.paymentplatform.messages.json.MerchantView;
import eu.solneto.paymentplatform.messages.json.PayerView;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonView;

/**
 * Amount, status and timestamp are plain strings and are not parsed here. Accepted is a primitive,
 * so it reads false until set.
 */
public class TransactionMessage implements Serializable {

    private static final long serialVersionUID = -3483832836948449542L;

    private boolean accepted;
    private String amount;
    private String failReason;
    private String failReasonCode;
    private String id;
    /**
     * Jackson serializes this only when the active view is PayerView or a subtype of it, because
     * its getter is annotated. When no view is active, it is written as usual.
     */
    private String merchant;
    private String merchantInfo;
    /**
     * Serialized only under MerchantView or a subtype, through the annotation on getPayer.
     * Unannotated properties appear in every view under Jackson's default view inclusion.
     */
    private String payer;
    private String status;
    private String timestamp;

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the failReason
     */
    public String getFailReason() {
        return failReason;
    }

    /**
     * @return the failReasonCode
     */
    public String getFailReasonCode() {
        return failReasonCode;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the merchant
     */
    @JsonView(PayerView.class)
    public String getMerchant() {
        return merchant;
    }

    /**
     * @return the merchantInfo
     */
    public String getMerchantInfo() {
        return merchantInfo;
    }

    /**
     * @return the payer
     */
    @JsonView(MerchantView.class)
    public String getPayer() {
        return payer;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @return the accepted
     */
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * @param accepted
     *            the accepted to set
     */
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param failReason
     *            the failReason to set
     */
    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /**
     * @param failReasonCode
     *            the failReasonCode to set
     */
    public void setFailReasonCode(String failReasonCode) {
        this.failReasonCode = failReasonCode;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param merchant
     *            the merchant to set
     */
    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    /**
     * @param merchantInfo
     *            the merchantInfo to set
     */
    public void setMerchantInfo(String merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    /**
     * @param payer
     *            the payer to set
     */
    public void setPayer(String payer) {
        this.payer = payer;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param timestamp
     *            the timestamp to set
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Diagnostic method
     */
    public String toString() {
        // Prints payer and merchant whatever JSON view would apply, and a null field prints as
        // "null".
        return "TransactionMessage id: "+this.id+" amount "+this.amount+" status "+this.status+
                "merchantInformation "+this.merchantInfo+" payer "+this.payer+
                " merchant "+this.merchant+" timestamp "+this.timestamp+" accepted "+this.accepted+" failreason "+this.failReason;
    }
}
