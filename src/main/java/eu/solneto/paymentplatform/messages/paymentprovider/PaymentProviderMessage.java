package eu.solneto.paymentplatform.messages.paymentprovider;

import eu.solneto.paymentplatform.messages.common.PaymentAccountType;

import java.io.Serializable;

/**
 * Serializable description of one payment provider. Every field stays null until its setter is
 * called, and no value is checked here.
 */
public class PaymentProviderMessage implements Serializable {

    /**
     * Changing this value makes instances serialized with the current value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -4395998394195308685L;

    private String companyName;
    private String logoUrl;
    private PaymentAccountType paymentAccountType;
    private String securityHash;

    /**
     * @return the companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @return the logoUrl
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * @return the paymentAccountType
     */
    public PaymentAccountType getPaymentAccountType() {
        return paymentAccountType;
    }

    /**
     * @return the securityHash
     */
    public String getSecurityHash() {
        return securityHash;
    }

    /**
     * @param companyName
     *            the companyName to set
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @param logoUrl
     *            the logoUrl to set
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * @param paymentAccountType
     *            the paymentAccountType to set
     */
    public void setPaymentAccountType(PaymentAccountType paymentAccountType) {
        this.paymentAccountType = paymentAccountType;
    }

    /**
     * @param securityHash
     *            the securityHash to set
     */
    public void setSecurityHash(String securityHash) {
        this.securityHash = securityHash;
    }

}
