package eu.solneto.paymentplatform.androidmerchant.reporting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import eu.solneto.paymentplatform.androidmerchant.history.HistoryActivity;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryItem;

final class ReportingActivity$2 implements android.widget.AdapterView.OnItemClickListener
{
	
	ReportingActivity$2(ReportingActivity reportingactivity)
    {
		activity = reportingactivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The footer row reports id -1, which no summary row uses here.
        if(l == -1L) //the footer was clicked: load the seven days before
        {
        	activity.lastPosition = activity.listView.getLastVisiblePosition();
        	// The next window ends where the previous one began. For example, with daysLoaded 7
        	// the request covers 14 days ago to 7 days ago, and daysLoaded becomes 14.
        	activity.toDate = activity.fromDate;
        	activity.fromDate = ReportingActivity.daysAgo(activity, 7 + activity.daysLoaded);
        	activity.daysLoaded = 7 + activity.daysLoaded;
        	activity.progressDialog.show();
        	activity.reportTask.requestSummary(activity.fromDate, activity.toDate);
        } else
        {
            Intent intent = new Intent(activity, HistoryActivity.class);
            // Position i indexes the summary list directly, which holds because no header view is
            // added.
            intent.putExtra("date", ((TransactionSummaryItem)activity.summary.getSummaryList().get(i)).getStartDate());
            activity.startActivity(intent);
        }
    }

    private ReportingActivity activity;
}
