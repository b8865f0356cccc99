package eu.solneto.paymentplatform.messages.loyalty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response returned by Payment Platform to Mobile App Client, when listing Loyalty Programs Coupons
 */
public class LoyaltyCouponListResponseMessage implements Serializable {

	private static final long serialVersionUID = 5036814282560271241L;
	/**
	 * Starts empty, so the getter returns an empty list rather than null unless a setter passes
	 * null.
	 */
	private List<LoyaltyCouponMessage> loyaltyCouponList = new ArrayList<LoyaltyCouponMessage>();
	
	public List<LoyaltyCouponMessage> getLoyaltyCouponList() {
		return loyaltyCouponList;
	}
	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setLoyaltyCouponList(List<LoyaltyCouponMessage> loyaltyCouponList) {
		this.loyaltyCouponList = loyaltyCouponList;
	}
	
	

}
