package unnamed;

import android.widget.TextView;

/**
 * Caches a summary row's four TextViews; the adapter argument is ignored.
 */
final class SummaryViewHolder {
	
	SummaryViewHolder(SummaryListAdapter summaryListAdapter) {}
	
	TextView amountView;
	TextView dateView;
	TextView countView;
	TextView tipsView;
}
