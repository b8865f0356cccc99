package eu.solneto.paymentplatform.androidmerchant.reporting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.ListView;

import eu.solneto.paymentplatform.androidmerchant.R;

import java.util.Date;

import unnamed.DailySummaryRequest;
import unnamed.MerchantBinder;

final class ReportingActivity$1 implements ServiceConnection
{

	ReportingActivity$1(ReportingActivity reportingactivity)
    {
		activity = reportingactivity;
    }

    /**
     * The first request covers from daysLoaded (7) days ago up to today. listView is looked up
     * here because onSummaryReceived needs it.
     */
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
    	activity.merchantController = ((MerchantBinder)ibinder).getController();
    	activity.bound = true;
    	activity.listView = (ListView)activity.findViewById(R.id.listViewHistory);
		activity.toDate=activity.dateFormat.format(new Date())+"000000";
		activity.fromDate= ReportingActivity.daysAgo(activity, activity.daysLoaded);
		try
		{
			activity.reportTask=new DailySummaryRequest(activity.requestHelper,activity.merchantController.getClient());
			activity.progressDialog.show();
			activity.reportTask.requestSummary(activity.fromDate, activity.toDate);
		}			
		catch (Exception e) 
    	{
    		// Any failure to build or send the request shows the generic server error. Pressing OK
    		// on that dialog closes the screen.
    		activity.showErrorDialog(activity.getString(R.string.server_error));	    		
    	}
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
    	// Clearing bound makes onDestroy skip unbindService.
    	activity.bound = false;
    	activity.merchantController = null;
    }

    private ReportingActivity activity;
}
