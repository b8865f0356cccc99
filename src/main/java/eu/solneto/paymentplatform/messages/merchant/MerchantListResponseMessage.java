/*
 * Response wrapping a list of MerchantResponseMessage that starts empty. add appends one merchant
 * by calling List.add directly, so duplicates and nulls are kept.
 */
package eu.solneto.paymentplatform.messages.merchant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response returned by payment Platform to Mobile App Client when listing Merchants
 */
public class MerchantListResponseMessage implements Serializable{

	private static final long serialVersionUID = 7681550184979285067L;
	
	private List<MerchantResponseMessage> merchantList = new ArrayList<MerchantResponseMessage>();

	/**
	 * Throws NullPointerException if setMerchantList was earlier given null.
	 */
	public void add(MerchantResponseMessage responseMessage) {
		merchantList.add(responseMessage);
		
	}

	public List<MerchantResponseMessage> getMerchantList() {
		return merchantList;
	}

	public void setMerchantList(List<MerchantResponseMessage> merchantList) {
		this.merchantList = merchantList;
	}

	
	
}
