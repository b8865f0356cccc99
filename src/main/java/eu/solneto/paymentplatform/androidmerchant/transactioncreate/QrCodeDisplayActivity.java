package eu.solneto.paymentplatform.androidmerchant.transactioncreate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;

import eu.solneto.digicash.client.androidlibrary.common.DigicashActivity;
import eu.solneto.paymentplatform.androidmerchant.R;
import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.status.PaymentStatusActivity;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import unnamed.MerchantBinder;
import unnamed.MerchantRequests;
import unnamed.PaymentException;
import unnamed.QrCodeBitmapEncoder;
import unnamed.ServerResponseHandler;

/**
 * Transaction creation activity that displays the QR Code image received from the server.
 */
public class QrCodeDisplayActivity extends DigicashActivity {

	/**
	 * Interface to controller service.
	 */
	MerchantController merchantController;
	/**
	 * ImageView to display Bitmap received from server in.
	 */
	private ImageView qrCodeView;

	/**
	 * Displays progress while a new QR code is requested from the server
	 */
	private ProgressDialog progressDialog;

	/**
	 * Sends requests to the server; responses are delivered to this activity through the handler
	 */
	MerchantRequests statusPoller;
	ServerResponseHandler uiHelper;

	/**
	 * Whether the controller service is bound
	 */
	boolean bound;

	/**
	 * Binding happens in onStart, so this runs after every bind. The controller has to be set here
	 * before showQrCode and the poller can use it.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public final void onServiceConnected(ComponentName className, IBinder service) {
			merchantController = ((MerchantBinder) service).getController();
			bound = true;
			try {
				showQrCode(merchantController.getQrCodeResolution());
				// The poller needs both the handler created in onCreate and the controller's
				// client, so it can only be built once the service is connected.
				statusPoller = new MerchantRequests(uiHelper, merchantController.getClient());
			} catch (PaymentException ure) {
				showErrorDialog(ure.getMessage());
				// Without a poller there is nothing to wait with; the dialog leads to the status screen.
				return;
			}
			try {
				// Polling uses the resolution id the controller holds at this moment. Its
				// responses come back through onTransactionResult or onFailure.
				statusPoller.waitForCustomerPayment(merchantController.getQrCodeResolution().getId());
			} catch (PaymentException ure) {
				showErrorDialog(getString(R.string.server_error));
			}

		}

		@Override
		public final void onServiceDisconnected(ComponentName className) {
			bound = false;
			merchantController = null;
		}
	};

	/**
	 * Displays the given qrCodeResolution on the UI.
	 * 
	 * @param qrCodeResolution
	 *            The QR code resolution from the server.
	 */
	private void showQrCode(QrCodeResolutionResponse qrCodeResolution) {
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Both screen dimensions go to the encoder. On a 720 x 1280 portrait screen it gets
			// width 720 and height 1280.
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			QrCodeBitmapEncoder toQrCodeEncoder = new QrCodeBitmapEncoder(width, height,
					qrCodeResolution.getContent());

			try {
				Bitmap qrCode = toQrCodeEncoder.toBitmap();
				qrCodeView.setImageBitmap(qrCode);
			} catch (WriterException | IllegalArgumentException e) {
				throw new PaymentException("Unable to create QRCode Bitmap");
			}
		} catch (PaymentException e) {
			showErrorDialog(e.getMessage());
		}

	}

	/**
	 * Stores and displays a new QR code resolution, then waits for the customer's payment.
	 * 
	 * @param returnedQrCode
	 *            The QR code resolution from the server.
	 */
	@Override
	public final void onQrCodeResolution(QrCodeResolutionResponse returnedQrCode) {
		// This is reached after a retry from onActivityResult, which is where the progress dialog
		// is created and shown.
		progressDialog.dismiss();

		// The new resolution is stored in the controller before it is shown and polled, so later
		// binds pick up the latest QR code rather than the old one.
		merchantController.setQrCodeResolution(returnedQrCode);
		showQrCode(returnedQrCode);

		try {
			statusPoller.waitForCustomerPayment(returnedQrCode.getId());
		} catch (PaymentException ure) {
			showErrorDialog(getString(R.string.server_error));
		}

	}

	/**
	 * Transaction result, put transaction in extra and start {@link PaymentStatusActivity}
	 * 
	 * @param transactionResult
	 *            Result to display
	 */
	@Override
	public final void onTransactionResult(TransactionMessage transactionResult) {
		ObjectMapper objectMapper = Json.defaultView();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		Intent intent = new Intent(QrCodeDisplayActivity.this, PaymentStatusActivity.class);
		try {
			// The status screen receives the transaction as a JSON string under the "transaction"
			// key.
			intent.putExtra("transaction", objectMapper.writeValueAsString(transactionResult));
			// Request code 1. The status screen's answer arrives in onActivityResult.
			startActivityForResult(intent, 1);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFailure(Exception e) {
		// A failure can arrive before any retry has created a progress dialog, so it may still be
		// null here.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		showErrorDialog(e.getMessage());
	}

	/**
	 * Not used here
	 */
	@Override
	public final void onMessage(String message) {
	}

	/**
	 * Displays error dialog with provided text
	 * 
	 * @param toDisplay
	 *            Text to display in the dialog
	 */
	@Override
	public final void showErrorDialog(final String toDisplay) {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.customdialog);
		TextView textView = (TextView) dialog.findViewById(R.id.text);
		textView.setText(toDisplay);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener((new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Dismissing any error turns it into a FAILED transaction carrying the error text
				// as fail reason, so the status screen is always shown next.
				dialog.dismiss();
				final TransactionMessage result = new TransactionMessage();
				result.setFailReason(toDisplay);
				result.setStatus("FAILED");
				onTransactionResult(result);
			}
		}));
		dialog.show();
	}

	/**
	 * Finishes with RESULT_OK once the payment is completed; requests a new QR code if the user wants to retry.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// RESULT_OK is passed on to the caller. Result code 2 means the user asked to retry, which
		// requests a fresh QR code for the same token and reference.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (resultCode == 2) {
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getString(R.string.processing));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			try {
				statusPoller.createQrCode(merchantController.getToken(), merchantController.getReference(), null);
			} catch (PaymentException ure) {
				onFailure(ure);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcodedisplay);
		setTitle(R.string.new_transaction);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.icon_digicash_barrehaut_);
		uiHelper = new ServerResponseHandler(this, this);

		// Get the Bitmap display UI element.
		qrCodeView = (ImageView) this.findViewById(R.id.ivQrCode);
	}

	/**
	 * Close activity and unbind controller service
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only unbind when bound, because unbinding a connection that was never bound throws; bound
		// is set as soon as bindService has bound.
		if (bound) {
			// Detach our existing connection.
			unbindService(serviceConnection);
		}

		try {
			// The controller is null when the screen closes before the connection is reported.
			if (merchantController != null) {
				merchantController.getClient().disconnect();
			}
		} catch (PaymentException ex) {
			// The screen is closing, so there is nothing left to show the error on.
		}
	}

	/**
	 * Bind to controller service
	 */
	@Override
	protected void onStart() {
		super.onStart();

		Intent intent = new Intent(this, MerchantController.class);
		bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

}
