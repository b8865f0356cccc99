package eu.solneto.paymentplatform.androidmerchant.transactioncreate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.digicash.client.androidlibrary.merchant.EditTextAmount;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;

import unnamed.AmountTextWatcher;
import unnamed.DebugUtils;
import unnamed.MerchantBinder;
import unnamed.MerchantRequests;
import unnamed.PaymentException;
import unnamed.ServerResponseHandler;

/**
 * Activity used to create Dynamic transactions and display their QRCode.
 * 
 */
public class DynamicTransactionActivity extends DigicashActivity {

    // EditText enabling to enter the amount to be paid
    EditTextAmount amountInput;
    // EditText enabling to enter the reference related to the transaction
    EditText referenceInput;
    // Button used to validate the transaction creation
    Button createButton;
    // Used to request the QR code of a new transaction
    MerchantRequests transactionCreator;
    // Handler for server responses
    ServerResponseHandler paymentHelper;
    // MerchantController bound to this Activity
    MerchantController controller;
    // Boolean value indicating if an instance of the MerchantController is used by this Activity or
    // not
    boolean bound;
    // Dialog displayed when a waiting for a server response
    ProgressDialog progressDialog;

    // Define callback related to the lifecycle of the bound MerchantController service
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(final ComponentName name, final IBinder service) {
            // The form is wired only once the controller is connected; until then the create
            // button has no listener.
            controller = ((MerchantBinder) service).getController();
            bound = true;
            try {
                // paymentHelper must already exist here; onCreate creates it before onStart binds.
                transactionCreator =
                        new MerchantRequests(paymentHelper, controller.getClient());
            } catch (PaymentException e) {
                showErrorDialog(e.getMessage());
            }
            amountInput = (EditTextAmount) findViewById(R.id.etAmount);
            referenceInput = (EditText) findViewById(R.id.etReference);
            // Hide the reference field unless it is enabled
            if (!DebugUtils.isTrue(DynamicTransactionActivity.this, "Ref_Field")) {
                referenceInput.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tvReference)).setVisibility(View.GONE);
            }

                    // createButton becomes non-null only at this point, which onResume uses to
                    // tell whether the form has been set up.
                    createButton = (Button) findViewById(R.id.btnCreate);
                    progressDialog = new ProgressDialog(DynamicTransactionActivity.this, 0);
                    progressDialog.setMessage(getString(R.string.processing));
                    // Touches outside cannot dismiss the progress dialog while a request is
                    // pending.
                    progressDialog.setCanceledOnTouchOutside(false);

                    // Definition of OnFocusChange callback
                    final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(final View v, final boolean hasFocus) {
                            if (v.getId() == R.id.etAmount) {
                                if (!hasFocus) {
                                    // When the amount field loses focus, it is reformatted and the
                                    // cursor is moved to the end; on focus, all text is selected
                                    // for replacement.
                                    amountInput.setText(DebugUtils.formatText(amountInput.getText()
                                            .toString()));
                                    amountInput.setSelection(amountInput.getText().length());
                                } else {
                                    amountInput.selectAll();
                                }
                            } else if (v.getId() == R.id.etReference) {
                                if (hasFocus) {
                                    referenceInput.selectAll();
                                }
                            }
                        }
                    };

                    // Definition of OnClick callback
                    final View.OnClickListener onClickListener = new View.OnClickListener() {

                        @Override
                        public final void onClick(final View view) {
                            // If the create button is pushed
                            if (view.getId() == R.id.btnCreate) {
                                // The keyboard is closed
                                InputMethodManager imm =
                                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(referenceInput.getWindowToken(), 0);
                                // A QR code is requested using the
                                // transaction amount and reference value as
                                // parameters
                                if (amountInput.getText().toString().compareTo("") == 0) {
                                    showErrorDialog(getString(R.string.empty_field_amount));
                                } else {
                                    progressDialog.show();
                                    // With "Entering_Amount" off, the amount is formatted again
                                    // here in case the field never lost focus.
                                    if (!DebugUtils.isTrue(DynamicTransactionActivity.this,
                                            "Entering_Amount")) {
                                        amountInput.setText(DebugUtils.formatText(amountInput
                                                .getText().toString()));
                                    }
                                    String tempamount = amountInput.getText().toString();
                                    String reference = referenceInput.getText().toString();

                                    // Both commas and dots are removed, so "12,50" is sent as
                                    // "1250".
                                    String amount = tempamount.toString().replaceAll("[,,.]", "");
                                    try {
                                        transactionCreator.createQrCode(
                                                amount,
                                                reference,
                                                DebugUtils.loadString(
                                                        DynamicTransactionActivity.this, "UserRef"));
                                        // The reference and the stripped amount are stored on the
                                        // controller for the next screens.
                                        controller.setReference(reference);
                                        controller.setToken(amount);
                                    } catch (PaymentException e) {

                                        showErrorDialog(e.getMessage());
                                    }
                                }
                            }
                        }
                    };
                    // With "Entering_Amount" on, a numeric keyboard and AmountTextWatcher format
                    // the amount while typing, so the focus formatter is attached only to the
                    // reference field.
                    if (!DebugUtils.isTrue(DynamicTransactionActivity.this, "Entering_Amount")) {
                        amountInput.setOnFocusChangeListener(onFocusChangeListener);
                    } else {
                        amountInput.setHint(",");
                        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));
                    }

                    referenceInput.setOnFocusChangeListener(onFocusChangeListener);
                    // Set button callback; without a client the button is not wired, so no QR
                    // code can be asked.
                    if (transactionCreator != null) {
                        createButton.setOnClickListener(onClickListener);
                    }


        }

        @Override
        public final void onServiceDisconnected(final ComponentName name) {
            bound = false;
            controller = null;
        }
    };

    // Define method used to reset user input
    private void resetForm() {
        try {
            // Resetting the client and clearing the inputs prepares the form for a fresh
            // transaction.
            controller.getClient().disconnect();
        } catch (PaymentException e) {
            showErrorDialog(e.getMessage());
        }
        amountInput.setText("");
        referenceInput.setText("");
        createButton.setVisibility(View.VISIBLE);
    }

    // Override DigicashActivity's callback used to deal with a successful QR code request
    @Override
    public final void onQrCodeResolved(final QrCodeResolutionResponse qrCodeResolutionResponse) {
        // Save the QR code resolution response
        controller.setQrCodeResolution(qrCodeResolutionResponse);
        // Display QRCode displaying activity
        final Intent intent = new Intent(this, QrCodeDisplayActivity.class);
        // Request code 1; a RESULT_OK from the QR code screen resets the form in onActivityResult.
        startActivityForResult(intent, 1);

    }

    // Override DigicashActivity's callback used to handle call errors.
    // The exception message is displayed in a dialog.
    @Override
    public final void onFailure(final Exception exception) {
        // The progress dialog is dismissed before the error is shown, and the form is reset so the
        // user starts over.
        progressDialog.dismiss();
        showErrorDialog(exception.getMessage());
        resetForm();
    }

    // Callback used to handle call errors given as a message.
    @Override
    public final void onFailure(String exception) {
        progressDialog.dismiss();
        showErrorDialog(exception);
        resetForm();
    }

    // Method used to display a dialog containing a given message
    @Override
    public final void showErrorDialog(String message) {

        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);

        dialog.setContentView(R.layout.customdialog);
        ((TextView) dialog.findViewById(R.id.text)).setText(message);
        ((Button) dialog.findViewById(R.id.dialogButtonOK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            resetForm();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dynamictransaction);

        setTitle(R.string.new_transaction);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);
        // Create helper class
        paymentHelper = new ServerResponseHandler(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bound is set as soon as bindService has bound, before the connection is reported.
        if (bound) {
            unbindService(connection);
        }
        try {
            // The controller is null when the screen closes before the connection is reported.
            if (controller != null) {
                controller.getClient().disconnect();
            }
        } catch (PaymentException e) {
            // The screen is closing, so there is nothing left to show the error on.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, a leftover progress dialog is closed.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // The form is reset only when onServiceConnected has already built it; on the first resume
        // the views are not wired yet.
        if (createButton != null) {
            resetForm();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound MerchantController
        final Intent intent = new Intent(this, MerchantController.class);
        // Binding starts on each start; all form setup happens in onServiceConnected.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }
}
