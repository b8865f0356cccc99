package eu.solneto.paymentplatform.androidmerchant.transactioncreate;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.digicash.client.androidlibrary.merchant.EditTextAmount;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.status.PaymentStatusActivity;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import unnamed.AmountTextWatcher;
import unnamed.DebugUtils;
import unnamed.MerchantBinder;
import unnamed.MerchantRequests;
import unnamed.PaymentException;
import unnamed.ServerResponseHandler;

/**
 * Transaction creation activity that sends the entered amount and reference to the server, displays the
 * "pending" status to the Customer and notifies of any failure.
 */
public class StaticTransactionActivity extends DigicashActivity implements View.OnClickListener {

    /**
     * Interface to controller service.
     */
    MerchantController merchantController;

    /**
     * Sends transaction requests to the server; responses are delivered to this activity
     */
    private MerchantRequests transactionCreator;

    /**
     * Whether the controller service is bound
     */
    boolean bound;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName className,
                IBinder service) {
            merchantController = ((MerchantBinder) service).getController();
            bound = true;
            initViews();
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            bound = false;
            merchantController = null;
        }
    };

    TextView inviteText;

    EditTextAmount amountField;
    EditText referenceField;
    private Button createButton;

    /**
     * Set when the user retries from the status screen, so that the fields are not reset on resume.
     */
    private boolean statusReturned = false;
    /**
     * This is 1 while a transaction request is outstanding and 0 otherwise. submitTransaction uses
     * it to decide between creating and cancelling.
     */
    private int creationState;
    /**
     * Set when a request is sent, and cleared on cancel, failure, message or result. onDestroy cancels the
     * dispatch only while it is set.
     */
    private boolean pendingCreate = false;
	private String userReference;

	/**
     * Used to set all fields and buttons to a non-editable state while a transaction is processed.
     *
     * @param i
     *            1 while a transaction is being created, 0 otherwise
     */
    private void setCreating(int i) {
        if (i == 1) {
            creationState = 1;

            amountField.setEnabled(false);
            referenceField.setEnabled(false);
            createButton.setText(getString(R.string.cancel));

        } else {
            creationState = 0;
            amountField.setEnabled(true);
            referenceField.setEnabled(true);
            createButton.setText(getString(R.string.create));
        }
    }

    /**
     * Displays error if a value is missing.
     * Otherwise creates the transaction request, or cancels the pending one.
     */
    private void submitTransaction() {
        String errorMsg = "";
        if (amountField.getText().toString().compareTo("") == 0) {
            errorMsg = getString(R.string.empty_field_amount);
        }
        // The reference checked here is the stored user reference from onCreate, not the reference
        // field. Both checks run, so the dialog lists every missing value on separate lines.
        if (userReference.compareTo("") == 0) {
            errorMsg += "\n" + getString(R.string.empty_field_ref);
        }
        if (errorMsg.compareTo("") != 0) {
            showErrorDialog(errorMsg);
        } else {
	        //HIDE SOFT KEYBOARD
	        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.hideSoftInputFromWindow(amountField.getWindowToken(), 0);
	        inputManager.hideSoftInputFromWindow(referenceField.getWindowToken(), 0);

	        if (creationState == 0) {
                pendingCreate = true;
                setCreating(1);
                inviteText.setVisibility(View.VISIBLE);
                // When typed amounts are not used, the text is normalised by formatText before it
                // is parsed.
                if(!DebugUtils.isTrue(StaticTransactionActivity.this,"Entering_Amount")) {
                	amountField.setText(DebugUtils.formatText(amountField.getText().toString()));
                }
                // Separators are stripped to get an integer amount: "12.50" and "12,50" both
                // become 1250.
                int amountInt = Integer.parseInt(amountField.getText().toString().replaceAll("[,,.]", ""));
                try {
                	// The service id is the stored merchant id followed by the user reference; for
                	// example "M1" and "R7" give "M1R7". Cancel builds the same string, so both
                	// must stay identical.
                	String serviceId = new StringBuilder().append(DebugUtils.loadString(this, "MerchantID")).append(userReference).toString();
                	
                	transactionCreator.startScanAuth(serviceId, userReference, 240000,
                            amountInt, referenceField.getText().toString(), null, null);
                } catch (PaymentException ure) {
                    showErrorDialog(ure.getMessage());
                }
            } else {
                try {
                    // The form is made editable again before the abort and cancel calls, so a
                    // failing cancel still leaves it usable. Pending requests are aborted before
                    // the cancel is sent.
                    pendingCreate = false;
                    inviteText.setVisibility(View.GONE);
                    setCreating(0);
                    merchantController.getClient().disconnect();
                    
                	String serviceId = new StringBuilder().append(DebugUtils.loadString(this, "MerchantID")).append(userReference).toString();
                	
                    transactionCreator.cancelDispatch(serviceId);
                } catch (PaymentException ure) {
                    showErrorDialog(ure.getMessage());
                }
            }
        }
    }

    /**
     * Displays the transaction result in {@link PaymentStatusActivity}.
     */
    @Override
    public final void onTransactionResult(TransactionMessage transactionResult) {
        ObjectMapper objectMapper = Json.defaultView();
        objectMapper.configure(
                DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        Intent intent = new Intent(StaticTransactionActivity.this, PaymentStatusActivity.class);
        try {
            intent.putExtra("transaction",
                    objectMapper.writeValueAsString(transactionResult));
            // Cleared so that onResume after returning resets the form. On retry, onActivityResult
            // runs before onResume and sets it again.
            statusReturned = false;
            // The transaction is over, so closing the screen has nothing left to cancel.
            pendingCreate = false;
            startActivityForResult(intent, 1);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure(Exception e) {
        pendingCreate = false;
        showErrorDialog(e.getMessage());

    }

    /**
     * Display "abortion" error message on dialog that will return to initial state
     * once its button is clicked.
     */
    @Override
    public final void onMessage(String toDisplay) {
        try {
            pendingCreate = false;
            showErrorDialog(toDisplay);

        } catch (Exception e) {
        }

    }

    @Override
    public final void showErrorDialog(final String toDisplay) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.customdialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        textView.setText(toDisplay);

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Dismissing any error returns the form to the editable state and hides the invite
                // text.
                dialog.dismiss();
	            inviteText.setVisibility(View.GONE);
	            setCreating(0);
            }
        });
        dialog.show();

    }

    /**
     * Instantiates the {@link MerchantRequests} used to either create a new transaction request or cancel a
     * pending one, and sets up the input fields.
     */
    public final void initViews() {
        try {
            // Built only once the service is bound, because it needs the controller's client.
            transactionCreator = new MerchantRequests(new ServerResponseHandler(this, this),
                    merchantController.getClient());
        } catch (PaymentException ure) {
            showErrorDialog(ure.getMessage());
        }

        amountField = (EditTextAmount) findViewById(R.id.etAmountStatic);
        referenceField = (EditText) findViewById(R.id.etReferenceStatic);

        createButton = (Button) findViewById(R.id.btnCreateStatic);
        // Without a client the button is not wired, so no payment can be started.
        if (transactionCreator != null) {
            createButton.setOnClickListener(this);
        }

        // With Ref_Field off, the reference field and its label are hidden, and the amount field's
        // Done action ends input.
        if(!DebugUtils.isTrue(this,"Ref_Field")) {
        	amountField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        	referenceField.setVisibility(View.GONE);
			TextView lbl = (TextView) findViewById(R.id.tvTitleRefStatic);
			lbl.setVisibility(View.GONE);
        }
        
        referenceField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(referenceField.getWindowToken(), 0);
				}
				// Returning false keeps the default editor action handling.
				return false;
			}
		});
        
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                switch (v.getId()) {
                    case R.id.etAmountStatic:
                        if(!hasFocus) {
                        	// Losing focus reformats the amount and moves the cursor to the end.
                        	// Gaining focus selects the text so that typing replaces it.
                        	amountField.setText(DebugUtils.formatText(amountField.getText().toString()));
                        	amountField.setSelection(amountField.getText().length());
                        }
                        else{
                        	amountField.selectAll();
                        }
                        break;
                }

            }
        };
        // Focus formatting applies only when Entering_Amount is off. Otherwise input is digits
        // only, handled by AmountTextWatcher.
        if(!DebugUtils.isTrue(this,"Entering_Amount")) {
        	amountField.setOnFocusChangeListener(focusChangeListener);
        }
        else {
        	amountField.setHint(",");
			amountField.setInputType(InputType.TYPE_CLASS_NUMBER);
			amountField.addTextChangedListener(new AmountTextWatcher(amountField));
        }
        
    }

    /**
     * Clear displayed fields once payment was completed
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 1) {
			amountField.setText("");
			referenceField.setText("");
		} 
		else if (resultCode == 2 && requestCode == 1) {
			// user want to retry
			statusReturned = true;
			// Forcing state 0 makes submitTransaction create a new request instead of cancelling.
			creationState = 0;
			submitTransaction();
		}
	}

    /**
     * Resets the fields to the editable state when the activity is resumed, unless the user is retrying
     * from the status screen.
     */
	@Override
	public void onResume() {
		super.onResume();
		// createButton stays null until the service connects and initViews runs.
		if (createButton != null && !statusReturned) {
			setCreating(0);
		}
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCreateStatic:
                submitTransaction();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statictransaction);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);

        setTitle(R.string.new_transaction);

        inviteText = (TextView) findViewById(R.id.tvInviteStatic);
        userReference = DebugUtils.loadString(this, "UserRef");
        // A missing stored reference becomes empty, which submitTransaction then reports as a
        // missing value.
        if(userReference == null) {
        	userReference = "";
        }
    }

    /**
     * Close activity and unbind controller service
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unbind when bound, because unbinding a connection that was never bound throws; bound
        // is set as soon as bindService has bound.
        if (bound) {
			// Detach our existing connection.
			unbindService(serviceConnection);
		}

        try {
            if (pendingCreate) {
            	String serviceId = new StringBuilder().append(DebugUtils.loadString(this, "MerchantID")).append(userReference).toString();
                transactionCreator.cancelDispatch(serviceId);
            }
            // The controller is null when the screen closes before the connection is reported.
            if (merchantController != null) {
                merchantController.getClient().disconnect();
            }
        } catch (PaymentException ex) {
            // The screen is closing, so there is nothing left to show the error on.
        }
    }

    /**
     * Bind to the controller service
     */
    @Override
    protected void onStart() {
		super.onStart();

		Intent intent = new Intent(this, MerchantController.class);
		bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

}
