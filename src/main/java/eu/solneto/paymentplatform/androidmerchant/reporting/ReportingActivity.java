/*
 * Lists daily transaction summaries for the merchant. onStart binds to the MerchantController
 * service, and once ControllerConnection is told it is connected, it builds a seven-day range and
 * sends a DailySummaryRequest. The answers come back through ServerResponseHandler into
 * onSummaryReceived or the error callbacks. Each answer is appended to one
 * TransactionSummaryResponse and the list is rebuilt from it. A footer, added on the first answer,
 * loads the seven days before the current range when tapped, while other rows open HistoryActivity
 * for their day. Every error dialog closes the screen, and onDestroy unbinds the service and
 * disconnects the client.
 */
package eu.solneto.paymentplatform.androidmerchant.reporting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.history.HistoryActivity;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.DailySummaryRequest;
import unnamed.MerchantBinder;
import unnamed.PaymentException;
import unnamed.ServerResponseHandler;
import unnamed.SummaryListAdapter;

public class ReportingActivity extends DigicashActivity
{
	
	/**
	 * Gives an eight-digit day; callers append "000000" to turn it into a midnight timestamp for
	 * the server.
	 */
	DateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
	/**
	 * Collects every summary loaded so far across all requests; it starts empty.
	 */
	TransactionSummaryResponse summary=new TransactionSummaryResponse();
	MerchantController merchantController;
	DailySummaryRequest reportTask;
	ServerResponseHandler requestHelper;
	ProgressDialog progressDialog;
	ListView listView;
	boolean bound;
	String fromDate,toDate; 
	/**
	 * How many days back fromDate reaches; the value 7 also marks the first answer in
	 * onSummaryReceived. Each footer tap adds 7, so one tap makes it 14.
	 */
	int daysLoaded=7;
	/**
	 * Last visible row before more days are requested, used by refreshList to scroll back.
	 */
	int lastPosition;
	
	/**
	 * Calendar.add rolls over month and year boundaries, so days=7 gives midnight seven days
	 * before today.
	 */
	private String dateDaysAgo(int days) //return a date that is x days ago in the correct format to be passed to the server in a request
	{
		Calendar cal=Calendar.getInstance();
		cal.add(Calendar.DATE, -days);
		String date= dateFormat.format(cal.getTime())+"000000";
		return date;
	}
	
	/**
	 * Each call wraps the whole accumulated list in a new adapter, then scrolls to one row before
	 * the saved position.
	 */
	private void refreshList() //update changes to the summaryList
	{
		SummaryListAdapter slAdapt = new SummaryListAdapter(this, summary);
		listView.setAdapter(slAdapt);
		listView.setSelection(lastPosition-1);
	}
	
	@Override
	public final void onSummaryReceived(TransactionSummaryResponse response) 
	{
		if(progressDialog.isShowing())
			progressDialog.dismiss();
		// Appended rather than replaced, so each older range goes after the ranges already shown.
		this.summary.getSummaryList().addAll(response.getSummaryList());
		// daysLoaded only changes in the footer branch, so 7 means this is the first answer, and
		// the footer and the row click listener are added only once.
		if(daysLoaded==7) //onCreate Only
		{
			//adding Footer
			LayoutInflater footer_inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View footerView=footer_inflater.inflate(R.layout.footerlayout, null, false);
			TextView footerText=(TextView)footerView.findViewById(R.id.tvFooter);
			// The footer text is chosen from the first answer only; later loads leave it
			// unchanged.
			if(summary.getSummaryList().size()==0)//first date selected has no records 
				footerText.setText(getString(R.string.noTransactionsDoneKey));
			else
				footerText.setText(getString(R.string.loadMoreTransactionsKey));
			
			listView.addFooterView(footerView);
					
			refreshList(); // make sure the summary is loaded 
			listView.setOnItemClickListener(new SummaryClickListener(this)); //listening for click
		}
		else
			refreshList();
	}
	
	@Override
	public final void onRequestError(Exception exception)
	{
		showErrorDialog(exception.getMessage());
	}
	
	@Override
	public final void onRequestFailed(String message) 
	{
		showErrorDialog(message);
	}
	
	@Override
	public final void showErrorDialog(String message)
	{	
		final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
		dialog.setContentView(R.layout.customdialog);
    	TextView text = (TextView) dialog.findViewById(R.id.text);
    	text.setText(message);
    	Button button = (Button) dialog.findViewById(R.id.dialogButtonOK);
    	// The OK button both dismisses the dialog and finishes the activity, so every error ends
    	// the report screen.
    	button.setOnClickListener(new ErrorDialogListener(this, dialog));
    	dialog.show();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewpage);	    
	    this.setTitle(R.string.daily_report);	    
	 	getSupportActionBar().setDisplayHomeAsUpEnabled(true);	    
	    getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);
	 	
	 	// The activity is passed as both context and listener, so the server's answers arrive in
	 	// onSummaryReceived, onRequestError and onRequestFailed.
	 	requestHelper = new ServerResponseHandler(this, this); //view registered as listener to transactions events by helper
	 	// Shown before each request and dismissed in onSummaryReceived.
	 	progressDialog= new ProgressDialog(this, 0);
		progressDialog.setMessage(getString(R.string.processing));
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// bound is set as soon as bindService has bound, and cleared on disconnect.
		if(bound)
			unbindService(serviceConnection);
		try 
		{
			// The controller is null when the screen closes before the connection is reported.
			if(this.merchantController != null)
				this.merchantController.getClient().disconnect();
		} catch (PaymentException e) {/* The screen is closing, so there is nothing left to show the error on. */}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		Intent intent = new Intent(this, MerchantController.class);
		// bound starts as bindService's return value; the connection callback sets it again once
		// connected.
		bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	private ServiceConnection serviceConnection = new ControllerConnection(this);

	private static final class ControllerConnection implements ServiceConnection
	{

		ControllerConnection(ReportingActivity activity)
	    {
			this.activity = activity;
	    }

	    public final void onServiceConnected(ComponentName name, IBinder binder)
	    {
	    	activity.merchantController = ((MerchantBinder)binder).getController();
	    	activity.bound = true;
	    	// listView is looked up only here, so it stays null until the service connects.
	    	activity.listView = (ListView)activity.findViewById(R.id.listViewHistory);
			// toDate is today at midnight and fromDate is daysLoaded (7) days earlier.
			activity.toDate=activity.dateFormat.format(new Date())+"000000";
			activity.fromDate= activity.dateDaysAgo(activity.daysLoaded);
			try
			{
				// Any failure while building or sending the request shows the server_error dialog,
				// which closes the screen on OK.
				activity.reportTask=new DailySummaryRequest(activity.requestHelper,activity.merchantController.getClient());
				activity.progressDialog.show();
				activity.reportTask.requestSummary(activity.fromDate, activity.toDate);
			}			
			catch (Exception e) 
	    	{
	    		activity.showErrorDialog(activity.getString(R.string.server_error));	    		
	    	}
	    }

	    public final void onServiceDisconnected(ComponentName name)
	    {
	    	activity.bound = false;
	    	// Clearing the controller makes onDestroy skip the disconnect.
	    	activity.merchantController = null;
	    }

	    private ReportingActivity activity;
	}

	private static final class SummaryClickListener implements AdapterView.OnItemClickListener
	{

		SummaryClickListener(ReportingActivity activity)
	    {
			this.activity = activity;
	    }

	    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	    {
	        // Example: with daysLoaded 7, toDate becomes the old fromDate (seven days ago),
	        // fromDate becomes fourteen days ago, and daysLoaded becomes 14, so each new range
	        // starts where the last one began.
	        if(id == -1L) //the footer was clicked: load the seven days before
	        {
	        	// Saved so that refreshList can scroll back near this point after the list is
	        	// rebuilt.
	        	activity.lastPosition = activity.listView.getLastVisiblePosition();
	        	activity.toDate = activity.fromDate;
	        	activity.fromDate = activity.dateDaysAgo(7 + activity.daysLoaded);
	        	activity.daysLoaded = 7 + activity.daysLoaded;
	        	activity.progressDialog.show();
	        	// Reuses the request object created when the service connected.
	        	activity.reportTask.requestSummary(activity.fromDate, activity.toDate);
	        } else
	        {
	            Intent intent = new Intent(activity, HistoryActivity.class);
	            // The position indexes the summary list directly, which holds because no header view is
	            // added.
	            intent.putExtra("date", activity.summary.getSummaryList().get(position).getStartDate());
	            activity.startActivity(intent);
	        }
	    }

	    private ReportingActivity activity;
	}

	//Error Dialog
	private static final class ErrorDialogListener implements View.OnClickListener
	{

		ErrorDialogListener(ReportingActivity activity, Dialog dialog)
	    {
			this.activity = activity;
			this.dialog = dialog;
	    }

	    public final void onClick(View view)
	    {
	        // The dialog is dismissed before the activity finishes, so it is closed before its
	        // window goes away.
	        dialog.dismiss();
	        activity.finish();
	    }

	    private ReportingActivity activity;
	    private final Dialog dialog;
	}
}
