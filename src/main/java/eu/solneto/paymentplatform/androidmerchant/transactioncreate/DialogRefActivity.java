package eu.solneto.paymentplatform.androidmerchant.transactioncreate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.R;

import unnamed.DebugUtils;

/**
 * Activity used when entering a new external reference, in case the user need
 * to change it.
 * 
 */

public class DialogRefActivity extends Activity {

	EditText refInput;
	EditText passwordInput;
	private Button confirmButton;
	private Button cancelButton;

	// The used password is hardcoded
	static String expectedPassword = "329576";

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userrefdialog);

		// Setup UI
		confirmButton = (Button) findViewById(R.id.btnConfirmRef);
		cancelButton = (Button) findViewById(R.id.btnCancelRef);
		refInput = (EditText) findViewById(R.id.etNewRef);
		passwordInput = (EditText) findViewById(R.id.etPasswordRef);
		// The field is prefilled with the stored "UserRef" value and fully selected, so typing
		// replaces it.
		refInput.setText(DebugUtils.loadString(getApplicationContext(), "UserRef"));
		refInput.selectAll();

		// Set click listener
		final View.OnClickListener clickListener = new View.OnClickListener() {
			// When a button is clicked
			@Override
			public void onClick(final View v) {
				// The keyboard is hidden for both fields before any branch, including cancel.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(refInput.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);

				// If confirm button is pushed
				if (v.getId() == R.id.btnConfirmRef) {
					// Retrieve data.
					String ref = refInput.getText().toString();
					String password = passwordInput.getText().toString();
					// If one or more fields are empty, display a error
					// message
					if (ref.compareTo("") == 0 || password.compareTo("") == 0) {
						final Dialog dialog = new Dialog(DialogRefActivity.this, R.style.FullHeightDialog);

						dialog.setContentView(R.layout.customdialog);
						((TextView) dialog.findViewById(R.id.text)).setText(getString(R.string.empty_field));
						((Button) dialog.findViewById(R.id.dialogButtonOK))
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public final void onClick(final View view) {
										dialog.dismiss();
									}
								});
						dialog.show();
						// Returning here skips finish() below, so the user can correct the input.
						return;
					}
					// Else, display an error message if the wrong password
					// has been used, else, save the new data and exit.
					else {
						if (password.compareTo(expectedPassword) != 0) {
							final Dialog dialog = new Dialog(DialogRefActivity.this, R.style.FullHeightDialog);
							dialog.setContentView(R.layout.customdialog);
							((TextView) dialog.findViewById(R.id.text)).setText(getString(R.string.wrong_password));
							((Button) dialog.findViewById(R.id.dialogButtonOK))
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public final void onClick(final View view) {
											dialog.dismiss();
										}
									});
							dialog.show();
							// A wrong password also returns early and leaves the activity open.
							return;
						} else {
							// Return the new reference
							Intent i = new Intent();
							// The new reference is handed back under the "useref" key; the caller
							// has to read that exact key.
							i.putExtra("useref", ref);
							setResult(RESULT_OK, i);
						}
					}
				}
				// Cancel reaches here without setResult, so the caller receives the default
				// cancelled result.
				finish();
			}
		};
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);

	}

}
