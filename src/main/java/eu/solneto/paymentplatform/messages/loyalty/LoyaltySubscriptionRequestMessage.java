/*
 * Request extending AbstractRequestMessage that names the loyalty programs to subscribe to by a
 * list of program security hashes, together with a transaction reference string.
 */
package eu.solneto.paymentplatform.messages.loyalty;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;
import java.util.List;

/** 
 * Sent to subscribe to loyalty programs
 *
 */
public class LoyaltySubscriptionRequestMessage extends AbstractRequestMessage implements
		Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the lists in the response messages, this list has no initial value and stays null
	 * until setProgramSecurityHashs is called.
	 */
	private List<String> programSecurityHashs;
	private String transactionRef;
	public List<String> getProgramSecurityHashs() {
		return programSecurityHashs;
	}
	public String getTransactionRef() {
		return transactionRef;
	}
	public void setProgramSecurityHashs(List<String> programSecurityHashs) {
		this.programSecurityHashs = programSecurityHashs;
	}
	public void setTransactionRef(String transactionRef) {
		this.transactionRef = transactionRef;
	}
	
	
	

}
