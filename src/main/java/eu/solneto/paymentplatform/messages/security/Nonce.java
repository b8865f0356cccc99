/*
 * Serializable holder for a nonce value and a salt, both strings.
 */
package eu.solneto.paymentplatform.messages.security;

import java.io.Serializable;

public class Nonce implements Serializable {

    private static final long serialVersionUID = -3357947237444498555L;
    
    private String nonceValue;

    private String salt;

    /**
     * Leaves both fields null; values come later from the setters.
     */
    public Nonce() {
        super();
    }

    /**
     * Sets only the nonce value; the salt stays null until setSalt is called.
     */
    public Nonce(String nonceValue) {
        super();
        this.nonceValue = nonceValue;
    }

    public String getNonceValue() {
        return nonceValue;
    }

    public String getSalt() {
        return salt;
    }

    public void setNonceValue(String nonceValue) {
        this.nonceValue = nonceValue;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

}
