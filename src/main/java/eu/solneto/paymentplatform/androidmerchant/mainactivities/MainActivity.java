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
 * The Class MainActivity is the main activity of the application and handles what to show based on user options.
 */
public class MainActivity extends SuperMainActivity {

	private TextView cashDeskView;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the preferences screen opened from the menu. Only when exactly one of
		// Static and Dynamic is on does this move to MainActivity2; with both on or both off (sum
		// 0 or 2) this screen stays.
		if (requestCode == 1 && resultCode == RESULT_OK) {

			// Count how many of the static and dynamic options are set
			int sum = 0;
			if (DebugUtils.isTrue(this, "Static")) {
				sum += 1;
			}
			if (DebugUtils.isTrue(this, "Dynamic")) {
				sum += 1;
			}

			if (sum == 1) {
				startActivity(new Intent(this, MainActivity2.class));
				finish();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.bar_custom_view);

		Button btnStaticTransaction = (Button) findViewById(R.id.btnTransactionStatic);
		Button btnDynamicTransaction = (Button) findViewById(R.id.btnTransactionDynamic);
		Button btnReport = (Button) findViewById(R.id.btnReport);

		btnStaticTransaction.setOnClickListener(this);
		btnDynamicTransaction.setOnClickListener(this);
		btnReport.setOnClickListener(this);

		cashDeskView = (TextView) findViewById(R.id.tvCashDesk);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// UserRef is read again on every resume, so a value changed in preferences shows on
		// return; with no value the cash desk label is hidden.
		String cashDesk = DebugUtils.loadString(this, "UserRef");
		if (cashDesk != null) {
			cashDeskView.setText(cashDesk);
			cashDeskView.setVisibility(View.VISIBLE);
		} else {
			cashDeskView.setVisibility(View.GONE);
		}
	}
}
