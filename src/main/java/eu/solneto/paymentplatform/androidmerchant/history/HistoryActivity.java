/*
 * Screen that lists one day's transactions. onStart binds MerchantController. Once the service
 * connects, the day passed in the intent becomes a start-to-end range and is sent as a history
 * request, and ServerResponseHandler routes the reply back to onTransactionList. onCreate must
 * already have set listView when that reply arrives. Any failure while building or sending the
 * request shows a generic server error dialog.
 */
package eu.solneto.paymentplatform.androidmerchant.history;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ListView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.messages.transaction.TransactionListResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.MerchantBinder;
import unnamed.MerchantRequests;
import unnamed.ServerResponseHandler;
import unnamed.TransactionListAdapter;

/**
 * Lists the transactions of the day that the report row handed over as "date" (yyyy-MM-dd).
 */
public class HistoryActivity extends DigicashActivity
{
	// One page holds the whole day
	static final int PAGE_SIZE = 100;

	/**
	 * Null until the service connects, and null again after it disconnects.
	 */
	MerchantController merchantController;
	boolean bound;
	ListView listView;

	private ServiceConnection serviceConnection = new ServiceConnection()
	{
		public final void onServiceConnected(ComponentName name, IBinder binder)
		{
			merchantController = ((MerchantBinder) binder).getController();
			bound = true;
			try
			{
				Calendar start = Calendar.getInstance();
				// Parsing gives midnight at the start of that day in the default time zone. A
				// missing extra makes parse throw, and the catch below turns that into the error
				// dialog.
				start.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(getIntent().getStringExtra("date")));
				Calendar end = (Calendar) start.clone();
				end.add(Calendar.DATE, 1);
				// Adding one day and then subtracting one second gives the day's last second:
				// midnight at the start of a day ends up at 23:59:59 of that same day.
				end.add(Calendar.SECOND, -1);
				// The activity is passed to the handler twice, so the reply comes back to this
				// screen's own listener methods.
				new MerchantRequests(new ServerResponseHandler(HistoryActivity.this, HistoryActivity.this),
						merchantController.getClient()).loadHistory(0, PAGE_SIZE, start.getTime(), end.getTime());
			}
			catch (Exception e)
			{
				showErrorDialog(getString(R.string.server_error));
			}
		}

		public final void onServiceDisconnected(ComponentName name)
		{
			bound = false;
			merchantController = null;
		}
	};

	@Override
	public final void onTransactionList(TransactionListResponse transactions)
	{
		// Each reply replaces the list's adapter, so the list shows only the latest reply.
		listView.setAdapter(new TransactionListAdapter(this, transactions));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewpage);
		setTitle(getIntent().getStringExtra("date"));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);
		listView = (ListView) findViewById(R.id.listViewHistory);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The screen unbinds only when bindService succeeded, because unbinding a connection that
		// was never made throws.
		if (bound)
			unbindService(serviceConnection);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// bindService returns false when the service cannot be bound, and this result decides
		// whether onDestroy unbinds.
		bound = bindService(new Intent(this, MerchantController.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
