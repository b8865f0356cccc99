/*
 * Main screen with one transaction button and one report button, used when Static and Dynamic are
 * not both set. Clicks go to SuperMainActivity.onClick through the btnTransaction2 and
 * btnReporting2 ids, and the button's icon follows the Static flag. When the preferences screen
 * returns OK, the screen switches to MainActivity if both flags are now set.
 */
package eu.solneto.paymentplatform.androidmerchant.mainactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import eu.solneto.paymentplatform.androidmerchant.R;

import unnamed.DebugUtils;

/**
 * The Class MainActivity2.
 */
public class MainActivity2 extends SuperMainActivity {

	private Button transactionButton;
	private TextView secondCashDeskView;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one SuperMainActivity uses to open the preferences.
		if (requestCode == 1 && resultCode == RESULT_OK) {

			if (DebugUtils.isTrue(this, "Static") &&
					DebugUtils.isTrue(this, "Dynamic")) {
				startActivity(new Intent(this, MainActivity.class));
				finish();

			}
			// Static true shows the cash desk icon and anything else the QR icon, so the button
			// matches the screen onClick will open.
			if (DebugUtils.isTrue(this, "Static"))
				transactionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_cashdesk));
			else transactionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_qr));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.bar_custom_view);

		transactionButton = (Button) findViewById(R.id.btnTransaction2);
		// Without Static, the layout's own background stays on the button.
		if (DebugUtils.isTrue(this, "Static"))
			transactionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_cashdesk));

		Button btnReport2 = (Button) findViewById(R.id.btnReporting2);

		secondCashDeskView = (TextView) findViewById(R.id.tvCashDesk2);

		transactionButton.setOnClickListener(this);
		btnReport2.setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Read on every resume so a cash desk changed in the preferences shows at once on return.
		String cashDesk = DebugUtils.loadString(this, "UserRef");
		if (cashDesk != null) {
			secondCashDeskView.setText(cashDesk);
			secondCashDeskView.setVisibility(View.VISIBLE);
		} else {
			secondCashDeskView.setVisibility(View.GONE);
		}
	}
}
