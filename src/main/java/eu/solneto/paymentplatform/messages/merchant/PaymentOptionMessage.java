/*
 * Wraps one PaymentOptionType value from the nested enum's four constants: TIP, SPLITBILL,
 * CHANGEAMOUNT and EDITABLEAMOUNT. MerchantResponseMessage holds a collection of these, and the
 * field is null until set.
 */
package eu.solneto.paymentplatform.messages.merchant;

import java.io.Serializable;

public class PaymentOptionMessage implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private PaymentOptionType paymentOptionType;

	public PaymentOptionType getPaymentOptionType() {
		return paymentOptionType;
	}

	public void setPaymentOptionType(PaymentOptionType paymentOptionType) {
		this.paymentOptionType = paymentOptionType;
	}

	/**
	 * Paiement options transfered to the PPL 
	 *
	 */
	public enum PaymentOptionType {
		TIP,SPLITBILL,CHANGEAMOUNT,EDITABLEAMOUNT;
	}
		
}
