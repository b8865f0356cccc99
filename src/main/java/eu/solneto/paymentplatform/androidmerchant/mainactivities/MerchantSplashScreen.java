/*
 * Registers the device with the server on start and then routes to the login screen or a main
 * screen. onCreate builds an HTTPS client and a DeviceRegistrar and passes a ServerResponseHandler
 * bound to this activity, so the result arrives in onOperationResult. Failures in setup,
 * exceptions and error messages all show a dialog whose OK button also closes the splash screen.
 */
package eu.solneto.paymentplatform.androidmerchant.mainactivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.messages.common.OperationResult;

import unnamed.AccessibilityDelegateImpl;
import unnamed.DebugUtils;
import unnamed.DeviceRegistrar;
import unnamed.HttpsClient;
import unnamed.ServerResponseHandler;

public class MerchantSplashScreen extends DigicashActivity {

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		getSupportActionBar().hide();

		// Create the HTTPS client and register the device
		try {
			HttpsClient client = new HttpsClient(this, AccessibilityDelegateImpl.getUserAgent(this));

			DeviceRegistrar dr = new DeviceRegistrar(this, DebugUtils.getUDID(this), client,
					"digicashMerchant", "");
			dr.register(new ServerResponseHandler(this, this));
		} catch (Exception e) {
			// Any exception from building the client or registering lands here.
			showClosingErrorDialog(e.getMessage());
		}
	}

	/**
	 * Shows an error dialog which closes the splash screen when dismissed.
	 */
	private void showClosingErrorDialog(String error) {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.customdialog);

		// set the custom dialog components - text and button
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText(error);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Finishing after the dismiss means an error here ends the splash screen rather
				// than leaving it waiting.
				finish();
			}
		});

		dialog.show();
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#onException(java.lang.Exception)
	 */
	@Override
	public final void onException(Exception e) {
		showClosingErrorDialog(e.getMessage());
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#onErrorMessage(java.lang.String)
	 */
	@Override
	public final void onErrorMessage(String errorMessage) {
		showClosingErrorDialog(errorMessage);
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#onOperationResult(OperationResult)
	 */
	@Override
	public final boolean onOperationResult(OperationResult response) {
		// The inherited handler's result decides whether registration counts as a success.
		if (super.onOperationResult(response)) {
			// Login is needed when the stored login file is missing or isAuthenticated is false,
			// for example after the user disconnects from the main screen menu, which clears that
			// flag.
			if (!getFileStreamPath("jdbn54BhicvbYOs44qSD").exists() ||
					!DebugUtils.isTrue(this, "isAuthenticated")) {
				finish();
				startActivity(new Intent(this, MerchantLoginActivity.class));
			} else {
				finish();
				// Same rule as MerchantLoginActivity.openMainScreen: both flags open MainActivity,
				// and any other mix opens MainActivity2.
				if (DebugUtils.isTrue(this, "Static") &&
						DebugUtils.isTrue(this, "Dynamic")) {
					startActivity(new Intent(this, MainActivity.class));
				} else {
					startActivity(new Intent(this, MainActivity2.class));
				}
			}
		} else {
			// registration failed, show an error dialog
			showErrorDialog("Device register failed");
		}
		// Both branches report the result as handled.
		return true;
	}
}
