/*
 * Request message for generating a QR code, carrying an amount, merchant identification, a
 * merchant hash, a workflow value and a transaction reference as plain strings on top of the
 * inherited request fields; each property is a bare getter and setter with no checks.
 */
package eu.solneto.paymentplatform.messages.qrcode;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

public class QrCodeGenerationRequest extends AbstractRequestMessage {

    private static final long serialVersionUID = 1L;
    /**
     * Held as a String, so nothing here checks that it is numeric or non-negative.
     */
    private String amountInCents;
    private String merchantAlias;
    /**
     * Passed through unchanged; no hashing or verification happens in this class.
     */
    private String merchantSecurityHash;
    private String mpulseWorkflow;
    private String transactionReference;

    public String getAmountInCents() {
        return amountInCents;
    }

    public String getMerchantAlias() {
        return merchantAlias;
    }

    public String getMerchantSecurityHash() {
        return merchantSecurityHash;
    }

    public String getMpulseWorkflow() {
        return mpulseWorkflow;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setAmountInCents(String amountInCents) {
        this.amountInCents = amountInCents;
    }

    public void setMerchantAlias(String merchantAlias) {
        this.merchantAlias = merchantAlias;
    }

    public void setMerchantSecurityHash(String merchantSecurityHash) {
        this.merchantSecurityHash = merchantSecurityHash;
    }

    public void setMpulseWorkflow(String mpulseWorkflow) {
        this.mpulseWorkflow = mpulseWorkflow;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

}
