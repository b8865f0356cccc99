/*
 * List adapter showing one row per transaction of a TransactionListResponse, with amount, id,
 * timestamp and merchant info. A TransactionViewHolder kept as each row's tag saves the view
 * lookups when a row is recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.messages.transaction.TransactionListResponse;

public final class TransactionListAdapter extends BaseAdapter{

	private TransactionListResponse transactions;
	private LayoutInflater inflater;
	
	public TransactionListAdapter(Context context, TransactionListResponse transactions) {
		inflater = LayoutInflater.from(context);
		this.transactions = transactions;
	}

	public final int getCount() {
		// The count comes from the response's list on each call, so the adapter reflects that list
		// as it stands.
		return transactions.getTransactionList().size();
	}

	public final Object getItem(int position) {
		return transactions.getTransactionList().get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TransactionViewHolder transactionHolder = null;
		if(convertView == null) {
			transactionHolder = new TransactionViewHolder(this);
			convertView = inflater.inflate(R.layout.historylistviewitem, null);
			transactionHolder.amountView = (TextView) convertView.findViewById(R.id.tvItemAmount);
			transactionHolder.idView = (TextView) convertView.findViewById(R.id.tvItemId);
			transactionHolder.dateView = (TextView) convertView.findViewById(R.id.tvItemDate);
			transactionHolder.refView = (TextView) convertView.findViewById(R.id.tvItemTransactionRef);
			
			convertView.setTag(transactionHolder);
		} else {
			transactionHolder = (TransactionViewHolder) convertView.getTag();
		}
		
		// The amount is shown as its string value with the euro sign appended with no space,
		// unlike the summary rows.
		transactionHolder.amountView.setText(String.valueOf(transactions.getTransactionList() .get(position).getAmount())+"€");
		// All four fields are rewritten on every call, so a recycled row keeps no text from its
		// previous item.
		transactionHolder.idView.setText(transactions.getTransactionList().get(position).getId());
		transactionHolder.dateView.setText(transactions.getTransactionList().get(position).getTimestamp());
		transactionHolder.refView.setText(transactions.getTransactionList().get(position).getMerchantInfo());
		
		return convertView;
	}
}
