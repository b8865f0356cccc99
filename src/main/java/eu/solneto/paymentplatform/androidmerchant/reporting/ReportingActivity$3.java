package eu.solneto.paymentplatform.androidmerchant.reporting;

import android.app.Dialog;
import android.view.View;

//Error Dialog
final class ReportingActivity$3 implements android.view.View.OnClickListener
{

	ReportingActivity$3(ReportingActivity reportingactivity, Dialog dialog1)
    {
		activity = reportingactivity;
		dialog = dialog1;
    }

    /**
     * Closes the error dialog and finishes the report screen as well.
     */
    public final void onClick(View view)
    {
        dialog.dismiss();
        activity.finish();
    }

    private ReportingActivity activity;
    private final Dialog dialog;
}
