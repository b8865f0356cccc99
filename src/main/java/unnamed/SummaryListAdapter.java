/*
 * List adapter that shows one row per entry of a transaction summary response: the total amount,
 * date, number of transactions and, when DebugUtils.isTrue reports Accept_tips, the tip total.
 * Rows are recycled through a SummaryViewHolder stored as the view's tag, so the four TextView
 * lookups happen only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryItem;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SummaryListAdapter extends BaseAdapter {

	private Context context;
	private TransactionSummaryResponse summary;
	
	private LayoutInflater inflater;
	
	public SummaryListAdapter(Context context, TransactionSummaryResponse summary) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.summary = summary;
	}
	
	public final int getCount() {
		// Reads the response's summary list on every call, so the adapter always reflects that
		// list as it stands.
		return summary.getSummaryList().size();
	}

	public final Object getItem(int position) {
		return summary.getSummaryList().get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		SummaryViewHolder summaryHolder = null;
		
		if(convertView == null) {
			summaryHolder = new SummaryViewHolder(this);
			convertView = inflater.inflate(R.layout.reportlistviewitem, null);
			summaryHolder.amountView = (TextView) convertView.findViewById(R.id.tvReportAmount);
			summaryHolder.dateView = (TextView) convertView.findViewById(R.id.tvTransactionDate);
			summaryHolder.countView = (TextView) convertView.findViewById(R.id.tvNumberOfTransactions);
			summaryHolder.tipsView = (TextView) convertView.findViewById(R.id.tvReportTips);
			
			convertView.setTag(summaryHolder);
		} else {
			summaryHolder = (SummaryViewHolder) convertView.getTag();
		}
		
		TransactionSummaryItem summaryItem = summary.getSummaryList().get(position);
		
		summaryHolder.amountView.setText(summaryItem.getTotalTransactionAmount()+" €");
		
		// startDate is parsed and formatted back with this same pattern, so the date is shown
		// zero-padded however the response wrote it.
		SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		try {
			// If startDate does not parse, the tips, date and count are not set, and a recycled
			// row keeps the previous item's text in them.
			Date originalDate = originalFormat.parse(summaryItem.getStartDate());
			if(DebugUtils.isTrue(context, "Accept_tips")) {
				summaryHolder.tipsView.setText(context.getString(R.string.tipsKey) +" "+summaryItem.getTotalTipAmount()+" €");
			} else {
				// Hidden rather than cleared; nothing here makes it visible again, so a recycled
				// row keeps it hidden.
				summaryHolder.tipsView.setVisibility(View.GONE);
			}
			summaryHolder.dateView.setText(originalFormat.format(originalDate));
			summaryHolder.countView.setText(summaryItem.getTotalNumberOfTransactions()+" "+context.getString(R.string.transactions));
		} catch (ParseException e) {
		}

		return convertView;
	}

}
