package eu.solneto.paymentplatform.androidmerchant.mainactivities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.preferences.PreferencesActivity;
import eu.solneto.paymentplatform.androidmerchant.reporting.ReportingActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DynamicTransactionActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.StaticTransactionActivity;

import unnamed.DebugUtils;
import unnamed.MerchantBinder;
import unnamed.PaymentException;

/**
 * The Class SuperMainActivity is the base of the main screens; it binds the merchant controller and handles the
 * buttons and the menu.
 */
public class SuperMainActivity extends SherlockActivity implements View.OnClickListener {

	/**
	 * controller is set only between onServiceConnected and onServiceDisconnected and is null
	 * outside that window.
	 */
	MerchantController controller;
	boolean isServiceBound;

	private ServiceConnection serviceConnection = new ServiceConnection() {

		public final void onServiceConnected(ComponentName name, IBinder binder) {
			// The service's binder must be a MerchantBinder, or this cast throws.
			controller = ((MerchantBinder) binder).getController();
			isServiceBound = true;
		}

		public final void onServiceDisconnected(ComponentName name) {
			isServiceBound = false;
			controller = null;
		}
	};

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnTransactionDynamic:
			// Creating a new Dynamic Transaction.
			startActivity(new Intent(this, DynamicTransactionActivity.class));
			break;

		case R.id.btnTransactionStatic:
			// Creating a new Static Transaction.
			startActivity(new Intent(this, StaticTransactionActivity.class));
			break;

		case R.id.btnReport:
			// Open Reporting Screen.
			startActivity(new Intent(this, ReportingActivity.class));
			break;

		// btnTransaction2 and btnReporting2 belong to MainActivity2, the other three to
		// MainActivity; one handler serves both screens.
		case R.id.btnTransaction2:
			// Behaviour depends on which option we have chosen (Static or Dynamic)
			if (DebugUtils.isTrue(this, "Static")) {
				startActivity(new Intent(this, StaticTransactionActivity.class));
			} else {
				startActivity(new Intent(this, DynamicTransactionActivity.class));
			}
			break;

		case R.id.btnReporting2:
			// Open Reporting Screen.
			startActivity(new Intent(this, ReportingActivity.class));
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreateOptionsMenu(com.actionbarsherlock.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SubMenu subMenu = menu.addSubMenu(getString(R.string.menu));
		// Item ids 2 and 3 are the values matched in onOptionsItemSelected.
		subMenu.add(0, 2, 0, getString(R.string.preferences));
		subMenu.add(0, 3, 0, getString(R.string.disconnect));

		subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// isServiceBound is true as soon as bindService has bound, before the connection is reported.
		if (isServiceBound) {
			unbindService(serviceConnection);
		}

		try {
			// The controller is null when the screen closes before the connection is reported.
			if (controller != null) {
				controller.getClient().disconnect();
			}
		} catch (PaymentException e) {
			// Nothing to do here
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view
	 * .MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String message;
		switch (item.getItemId()) {

		case 2:
			// Calling the preferences
			startActivityForResult(new Intent(this, PreferencesActivity.class), 1);
			break;

		case (3):
			// Disconnect
			message = getString(R.string.deletAccountConfirmationKey);
			final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
			dialog.setContentView(R.layout.customdialog);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setText(message);
			Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
			Button dialogButton2 = (Button) dialog.findViewById(R.id.dialogButtonCancel);
			dialogButton2.setVisibility(View.VISIBLE);

			// if button is clicked, close the custom dialog
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// OK and Cancel share this listener; both dismiss the dialog first.
					switch (v.getId()) {
					case R.id.dialogButtonOK:
						// Clearing isAuthenticated sends the next start from the splash screen to
						// login even though the session file remains.
						DebugUtils.saveBool(SuperMainActivity.this, "isAuthenticated", false);
						controller.resetClient();
						startActivity(new Intent(SuperMainActivity.this, MerchantLoginActivity.class));
						finish();
						break;
					case R.id.dialogButtonCancel:
						break;
					}
				}
			};

			dialogButton.setOnClickListener(listener);
			dialogButton2.setOnClickListener(listener);

			dialog.show();

			break;
		}
		// Returns true for every item, including ids other than 2 and 3.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// BIND_AUTO_CREATE starts the service if needed; controller stays null until
		// onServiceConnected runs.
		isServiceBound = bindService(new Intent(this, MerchantController.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
