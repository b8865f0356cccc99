/*
 * Signs a merchant in and opens one of two main screens. The login button shows a progress dialog,
 * builds a LoginHandler from the shared callback and HTTPS client, and sends the typed email and
 * password; replies return through the DigicashActivity callbacks. onMerchantResponse compares the
 * stored CN with the reply's common name. It then opens the main screen, saves a first session, or
 * wipes the stored file and logs in again. Every failure ends in showErrorDialog, which also
 * closes the progress dialog.
 */
package eu.solneto.paymentplatform.androidmerchant.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity2;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;
import eu.solneto.paymentplatform.messages.merchant.PaymentOptionMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityDelegateImpl;
import unnamed.DebugUtils;
import unnamed.HttpsClient;
import unnamed.LoginHandler;
import unnamed.PaymentException;
import unnamed.ServerResponseHandler;

/**
 * The Class MerchantLoginActivity is the login activity of the application.
 */
public class MerchantLoginActivity extends DigicashActivity {
	/**
	 * Kept from the last button press so onMerchantResponse can repeat the login when the CN does
	 * not match.
	 */
	String email;
	String password;
	ProgressDialog progressDialog;
	ServerResponseHandler callback;

	HttpsClient client;
	LoginHandler loginHandler;

	/**
	 * Open main screen. If both static and dynamic are true this will open the MainActivity and in other case it will
	 * open the MainActivity2.
	 */

	private void openMainScreen() {
		progressDialog.dismiss();
		// The splash screen reads this flag to skip login on the next start.
		DebugUtils.saveBool(this, "isAuthenticated", true);
		finish();
		// Example: Static true and Dynamic false opens MainActivity2, while both true opens
		// MainActivity.
		if (DebugUtils.isTrue(this, "Static") &&
				DebugUtils.isTrue(this, "Dynamic"))
			startActivity(new Intent(this, MainActivity.class));
		else startActivity(new Intent(this, MainActivity2.class));
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#onMerchantResponse(MerchantResponseMessage)
	 */
	@Override
	public final void onMerchantResponse(MerchantResponseMessage message) {

		// Payment-option lookup failures are ignored so login still goes on; the tips flag is cleared
		// first, so it follows the merchant who just logged in and stays off when the lookup fails.
		DebugUtils.saveBool(this, "Accept_tips", false);
		try {
			List<PaymentOptionMessage> listOfOptions = new ArrayList<PaymentOptionMessage>(message.getPaymentOptions());
			for (PaymentOptionMessage option : listOfOptions) {
				// compareTo returning 0 means the option type's text is exactly TIP; the first
				// match sets the flag and stops the loop.
				if ((option.getPaymentOptionType().toString().compareTo("TIP") == 0)) {
					DebugUtils.saveBool(this, "Accept_tips", true);
					break;
				}
			}
		} catch (Exception e) {}

		try {
			if (DebugUtils.loadString(this, "CN") != null) {
				// A matching common name means the stored session belongs to this merchant, so
				// only the MerchantID is refreshed.
				if (DebugUtils.loadString(this, "CN").compareTo((message.getCommonName())) == 0) {
					openMainScreen();
					DebugUtils.saveString(getApplicationContext(), "MerchantID",
							message.getSecurityHash());
				} else {
					// Example: with stored CN A and reply B, the file is deleted, CN is cleared
					// and the same login is resent; that reply finds CN null and saves the session
					// with CN B.
					deleteFile("jdbn54BhicvbYOs44qSD");
					DebugUtils.saveString(this, "CN", null);
					loginHandler.login(email, password);
				}
			} else {
				// On the first login on this device, the reply is saved under the fixed file name
				// with a key password from AccessibilityDelegateImpl, before CN and MerchantID are
				// stored and the main screen opens.
				loginHandler.saveSession(message, "jdbn54BhicvbYOs44qSD",
						AccessibilityDelegateImpl.getKeyPassword(getApplicationContext()));
				DebugUtils.saveString(getApplicationContext(), "CN", message.getCommonName());
				DebugUtils.saveString(getApplicationContext(), "MerchantID",
						message.getSecurityHash());
				openMainScreen();
			}
		} catch (PaymentException e) {
			// A PaymentException from saving or logging in stops before openMainScreen, so the
			// error dialog closes the progress dialog instead.
			showErrorDialog(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#onException(java.lang.Exception)
	 */
	@Override
	public final void onException(Exception e) {
		showErrorDialog(e.getMessage());
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#onErrorMessage(java.lang.String)
	 */
	@Override
	public final void onErrorMessage(String error) {
		showErrorDialog(error);
	}

	/*
	 * (non-Javadoc)
	 * @see DigicashActivity#showErrorDialog(java.lang.String)
	 */
	@Override
	public final void showErrorDialog(String error) {

		// The progress dialog is null when an error comes before any click, such as a failed
		// client creation in onCreate.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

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
			}
		});

		dialog.show();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
		getSupportActionBar().hide();
		setTitle(getString(R.string.login));
		final EditText emailField = (EditText) findViewById(R.id.etEmail);
		final EditText passwordField = (EditText) findViewById(R.id.etPassword);
		Button button = (Button) findViewById(R.id.btnLogin);

		boolean register = getFileStreamPath("jdbn54BhicvbYOs44qSD").exists();

		// Only a device without the stored file gets Static, Dynamic and Ref_Field set to true, so
		// a first login lands on MainActivity; later starts keep the saved choices.
		if (!register) {
			DebugUtils.saveBool(this, "Static", true);
			DebugUtils.saveBool(this, "Dynamic", true);
			DebugUtils.saveBool(this, "Ref_Field", true);
		}

		/*
		 * Initialize the callback object which will be notified when responses come from the server
		 */
		callback = new ServerResponseHandler(this, this);

		try {
			client = new HttpsClient(this, AccessibilityDelegateImpl.getUserAgent(this));
		} catch (PaymentException e) {
			showErrorDialog(e.getMessage());
		}

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					progressDialog = new ProgressDialog(MerchantLoginActivity.this, 0);
					progressDialog.setMessage(getString(R.string.processing));
					progressDialog.show();
					loginHandler = new LoginHandler(MerchantLoginActivity.this, callback, client,
							DebugUtils.getUDID(getApplicationContext()));

					email = emailField.getText().toString();
					password = passwordField.getText().toString();

					// Both fields must be non-empty; otherwise the error dialog also dismisses the
					// progress dialog just shown.
					if (email.compareTo("") != 0 && password.compareTo("") != 0) {
						loginHandler.login(email, password);
					} else {
						showErrorDialog(getString(R.string.empty_field));
					}
				} catch (PaymentException e) {
					showErrorDialog(e.getMessage());
				}
			}
		});
	}
}
