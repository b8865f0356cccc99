/*
 * Response message describing a resolved QR code: its raw content, an id, the linked merchant, the
 * QR type, a regular expression with labels for its groups, and a map of resolved values. All
 * fields start null and are filled through setters; the class does no parsing itself.
 */
package eu.solneto.paymentplatform.messages.qrcode;

import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;

import java.io.Serializable;
import java.util.Map;

public class QrCodeResolutionResponse implements Serializable {

    private static final long serialVersionUID = -8673756802920909734L;

    private String content;

    private String id;
    
    private MerchantResponseMessage merchant;

    /**
     * Stored as a plain string; this class never compiles or applies it.
     */
    private String qrCodeRegExp;

    private String qrCodeType;

    /**
     * One String for all labels; this class does not split them or pair them with the groups.
     */
    private String regexpGroupsLabels;

    /**
     * Values are typed Object, so a reader must cast each entry; the map is stored and returned as
     * given.
     */
    private Map<String, Object> resolvedQrCode;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    /**
     * @return the merchant
     */
    public MerchantResponseMessage getMerchant() {
        return merchant;
    }

    public String getQrCodeRegExp() {
        return qrCodeRegExp;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public String getRegexpGroupsLabels() {
        return regexpGroupsLabels;
    }

    public Map<String, Object> getResolvedQrCode() {
        return resolvedQrCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param merchant
     *            the merchant to set
     */
    public void setMerchant(MerchantResponseMessage merchant) {
        this.merchant = merchant;
    }

    public void setQrCodeRegExp(String qrCodeRegExp) {
        this.qrCodeRegExp = qrCodeRegExp;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public void setRegexpGroupsLabels(String regexpGroupsLabels) {
        this.regexpGroupsLabels = regexpGroupsLabels;
    }

    public void setResolvedQrCode(Map<String, Object> resolvedQrCode) {
        this.resolvedQrCode = resolvedQrCode;
    }

}
