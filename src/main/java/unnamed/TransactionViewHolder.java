package unnamed;

import android.widget.TextView;

/**
 * Caches a transaction row's four TextViews; the adapter argument is ignored.
 */
final class TransactionViewHolder {
	TextView amountView;
	TextView idView;
	TextView dateView;
	TextView refView;
	TransactionViewHolder(TransactionListAdapter transactionListAdapter) {}
}
