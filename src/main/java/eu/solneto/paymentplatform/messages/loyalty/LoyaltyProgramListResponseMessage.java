/*
 * Response holding two lists of LoyaltyProgramMessage, one for programs and one for affiliations,
 * and both start empty. The getters return the live lists, so callers can add to them directly.
 * The setters replace a list by reference, so passing null makes the matching getter return null.
 */
package eu.solneto.paymentplatform.messages.loyalty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response returned by Payment Platform to Mobile App Client, when listing Loyalty Programs
 */
public class LoyaltyProgramListResponseMessage implements Serializable {

	private static final long serialVersionUID = 7419197238647599021L;
	private List<LoyaltyProgramMessage> loyaltyProgramList = new ArrayList<LoyaltyProgramMessage>();
	private List<LoyaltyProgramMessage> loyaltyAffiliationList = new ArrayList<LoyaltyProgramMessage>();
	
	public List<LoyaltyProgramMessage> getLoyaltyAffiliationList() {
		return loyaltyAffiliationList;
	}
	public List<LoyaltyProgramMessage> getLoyaltyProgramList() {
		return loyaltyProgramList;
	}
	public void setLoyaltyAffiliationList(
			List<LoyaltyProgramMessage> loyaltyAffiliationList) {
		this.loyaltyAffiliationList = loyaltyAffiliationList;
	}
	public void setLoyaltyProgramList(List<LoyaltyProgramMessage> loyaltyProgramList) {
		this.loyaltyProgramList = loyaltyProgramList;
	}
	
	

}
