/*
 * Shows the outcome of a payment that arrives as JSON in the "transaction" intent extra. onCreate
 * parses it into a TransactionMessage and picks one of two layouts: success shows the date, id,
 * reference and amount with a green image, while failure hides those labels, shows a red image, a
 * fail message and a retry button. The three buttons share one listener that either closes the
 * screen with a result code or clears the controller session and returns home. onStart binds the
 * MerchantController service, whose connection callbacks set controller and bound, and onDestroy
 * unbinds it.
 */
package eu.solneto.paymentplatform.androidmerchant.status;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity2;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import unnamed.DebugUtils;
import unnamed.MerchantBinder;

/**
 * Activity displaying the transaction 's status.
 * 
 */
public class PaymentStatusActivity extends DigicashActivity {

    private TextView dateView;
    private TextView idView;
    private TextView refView;
    private TextView amountView;
    private TextView statusView;
    private ImageView statusImage;
    private TextView failedView;
    /**
     * Filled in onCreate, either from the parsed extra or as a fallback carrying only the FAILED
     * status; its status decides which layout is shown.
     */
    private TransactionMessage transaction;
    private Button retryButton;
    private Button finishButton;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; the finish button
     * reads it.
     */
    MerchantController controller;
    /**
     * Set to the result of bindService in onStart and changed by the connection callbacks;
     * onDestroy reads it to decide whether to unbind.
     */
    boolean bound;

    private ServiceConnection connection = new ServiceConnection() {
        public final void onServiceConnected(final ComponentName name, final IBinder service) {
            // The cast only works when the service's onBind returns a MerchantBinder.
            controller = ((MerchantBinder) service).getController();
            bound = true;
        }

        public final void onServiceDisconnected(final ComponentName name) {
            bound = false;
            controller = null;
        }
    };

    @Override
    public final void onFailure(final Exception exception) {
        // Both failure overloads show the message in the inherited error dialog and leave the
        // screen open.
        showErrorDialog(exception.getMessage());
    }

    @Override
    public final void onFailure(final String exception) {
        showErrorDialog(exception);
    }

    /**
     * Because super is not called, the back key neither finishes the activity nor sets a result.
     */
    @Override
    public void onBackPressed() {
        // Do nothing by default
        // Button clicks need to be used
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paymentstatus);

        setTitle(R.string.summaryKey);
        getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);

        final Bundle extras = getIntent().getExtras();
        final ObjectMapper mapper = Json.defaultView();
        // With this feature off, JSON fields that TransactionMessage lacks are skipped, so extra
        // fields do not send parsing into the catch below.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // If reading fails, the screen shows a failed transaction, as the QR code screen reports
        // its errors.
        try {
            transaction =
                    mapper.readValue(extras.getString("transaction"), TransactionMessage.class);
        } catch (final Exception e) {
            transaction = new TransactionMessage();
            transaction.setStatus("FAILED");
        }

        dateView = (TextView) findViewById(R.id.tvtransactionStatusKeyDateStatic);
        idView = (TextView) findViewById(R.id.tvIdStatic);
        refView = (TextView) findViewById(R.id.tvRefStatic);
        amountView = (TextView) findViewById(R.id.tvAmountStaticTransaction);
        statusView = (TextView) findViewById(R.id.tvTransactionStatusStatic);
        statusImage = (ImageView) findViewById(R.id.imgTransactionStatusStatic);
        failedView = (TextView) findViewById(R.id.tvFailedMessageStatic);

        final Button newButton = (Button) findViewById(R.id.btnNewStatic);
        retryButton = (Button) findViewById(R.id.btnRetryStatic);
        finishButton = (Button) findViewById(R.id.btnFinishStatic);

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dispatches on view id: new gives RESULT_OK, finish goes home, and any other view
                // (only retry is wired) gives result code 2.
                if (v.getId() == R.id.btnNewStatic) {
                    setResult(RESULT_OK);
                    finish();
                } else if (v.getId() == R.id.btnFinishStatic) {
                    // The session is cleared before the home screen is started.
                    controller.clearSession();
                    Intent homeIntent;
                    // MainActivity is chosen only when both the "Static" and "Dynamic" flags are
                    // true; any other combination goes to MainActivity2.
                    if (DebugUtils.isTrue(PaymentStatusActivity.this, "Static")
                            && DebugUtils.isTrue(PaymentStatusActivity.this, "Dynamic")) {
                        homeIntent = new Intent(PaymentStatusActivity.this, MainActivity.class);
                    }
                    else {
                        homeIntent = new Intent(PaymentStatusActivity.this, MainActivity2.class);
                    }

                    // CLEAR_TOP closes the activities stacked above an existing home instance,
                    // including this one, because this branch never calls finish.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                } else {
                    // 2 is a custom code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so
                    // the caller can tell that a retry was asked for.
                    setResult(2);
                    finish();
                }


            }
        };
        newButton.setOnClickListener(onClickListener);
        retryButton.setOnClickListener(onClickListener);
        finishButton.setOnClickListener(onClickListener);
        TextView dateMsgView = (TextView) findViewById(R.id.tvDateMsgStatic);
        TextView idMsgView = (TextView) findViewById(R.id.tvTransactionIdMsgStatic);
        TextView refMsgView = (TextView) findViewById(R.id.tvRefTransactionStaticMsg);
        TextView amountMsgView = (TextView) findViewById(R.id.tvTransactionAmountStatic);

        // Only an exact "SUCCESS" takes this branch. "CANCELLED", the FAILED fallback and every
        // other status go to the failure layout.
        if (transaction != null && transaction.getStatus().compareTo("SUCCESS") == 0) {

            dateMsgView.setVisibility(View.VISIBLE);
            idMsgView.setVisibility(View.VISIBLE);
            refMsgView.setVisibility(View.VISIBLE);
            amountMsgView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            // The date shown is the device's date at display time, in day/month/four-digit-year
            // form, not a date taken from the transaction.
            SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
            dateView.setText(date.format(new Date()));
            idView.setText(transaction.getId());
            refView.setText(transaction.getMerchantInfo());
            // The amount is shown exactly as getAmount returns it, with only a euro sign appended.
            amountView.setText(transaction.getAmount() + " \u20AC");
            statusView.setText(getString(R.string.payment_successful));
            statusView.setTextColor(getResources().getColor(R.color.green_success));
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.validate));



        } else {

            // A cancelled status takes priority over any fail reason. If the status is not
            // cancelled and there is no reason, failedView keeps its layout text.
            if (transaction.getStatus().compareTo("CANCELLED") == 0) {
                failedView.setText(getString(R.string.transactionCancelledKey));
            }

            else if (transaction.getFailReason() != null){
                failedView.setText(transaction.getFailReason());
            }

            // INVISIBLE rather than GONE keeps the labels' space, so the layout does not shift
            // between the two outcomes.
            dateMsgView.setVisibility(View.INVISIBLE);
            idMsgView.setVisibility(View.INVISIBLE);
            refMsgView.setVisibility(View.INVISIBLE);
            amountMsgView.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.VISIBLE);

            // The timeout reason is matched against a localized string resource, while
            // "PAYER_CANCELLED" is matched literally; both show the expired text. A transaction
            // without a fail reason shows the cancelled text.
            if (getString(R.string.requestTimeoutKey).equals(transaction.getFailReason())) {
                statusView.setText(getString(R.string.transactionExpired));
            }
            else if ("PAYER_CANCELLED".equals(transaction.getFailReason()))
            {
                statusView.setText(getString(R.string.transactionExpired));

            }
            else {
                statusView.setText(getString(R.string.transaction_cancelled));
            }
            // Both failure texts share the red colour and error image; only the wording differs.
            statusView.setTextColor(getResources().getColor(R.color.red_failed));
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.error));
            failedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bound is set as soon as bindService has bound, before the connection is reported.
        if (bound) {
            // Unbinding here releases this activity's binding, so the service is not kept bound by
            // a destroyed screen.
            unbindService(connection);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Intent intent = new Intent(this, MerchantController.class);
        // BIND_AUTO_CREATE creates the service if it is not running; controller only becomes
        // usable once onServiceConnected fires later.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

}
