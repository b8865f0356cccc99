/*
 * Response holding a list of PaymentAccountMessage entries; it starts empty and can be replaced
 * wholesale by the setter.
 */
package eu.solneto.paymentplatform.messages.payer.paymentaccount;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayerAccountsResponse extends AbstractRequestMessage implements Serializable {

	private static final long				serialVersionUID	= -4187296613125711408L;

	private List<PaymentAccountMessage>		paymentAccountList;

	public PayerAccountsResponse() {
		// Initialized here so getPaymentAccountList yields null only if setPaymentAccountList was
		// given null.
		this.paymentAccountList = new ArrayList<PaymentAccountMessage>();
	}

	public List<PaymentAccountMessage> getPaymentAccountList() {
		return this.paymentAccountList;
	}

	public void setPaymentAccountList(List<PaymentAccountMessage> paymentAccountList) {
		this.paymentAccountList = paymentAccountList;
	}

}
