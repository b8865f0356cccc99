/*
 * Binder that carries a MerchantController, given at construction and returned by getController.
 */
package unnamed;

import android.os.Binder;

import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;

public final class MerchantBinder extends Binder {
	
	private MerchantController controller;
	
	public MerchantBinder(MerchantController controller) {
		this.controller = controller;
	}
	
	public final MerchantController getController() {
		return controller;
	}
}
