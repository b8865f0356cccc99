/*
 * Bound service that keeps one payment session in memory for the screens. It holds the HTTPS
 * client, created lazily and dropped on reset, and the token, reference and QR code resolution of
 * the payment under way. Screens bind the service, take it from the binder and read or set this
 * state. clearSession ends a payment without touching the client.
 */
package eu.solneto.paymentplatform.androidmerchant.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;

import unnamed.AccessibilityDelegateImpl;
import unnamed.HttpsClient;
import unnamed.MerchantBinder;
import unnamed.PaymentException;

/**
 * The service the screens bind: holds the HTTPS client of the merchant's session and the payment
 * under way.
 */
public class MerchantController extends Service {

	/**
	 * One binder serves every binding and is built on this instance, so every screen reaches the
	 * same state.
	 */
	private final MerchantBinder binder = new MerchantBinder(this);
	private HttpsClient client;
	private String token;
	private String reference;
	private QrCodeResolutionResponse qrCodeResolution;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Built on first use, presenting the client certificate of the session file that login saved.
	 */
	public HttpsClient getClient() throws PaymentException {
		if (client == null) {
			// The key password comes from AccessibilityDelegateImpl.getKeyPassword, which gives
			// the same value on every start of the app on this device.
			client = new HttpsClient(this, AccessibilityDelegateImpl.getUserAgent(this), "jdbn54BhicvbYOs44qSD",
					AccessibilityDelegateImpl.getKeyPassword(this));
		}
		return client;
	}

	/**
	 * The next getClient builds a new client, from the session file as it then is.
	 */
	public void resetClient() {
		client = null;
	}

	/**
	 * Forgets the payment under way.
	 */
	public void clearSession() {
		token = null;
		reference = null;
		qrCodeResolution = null;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public QrCodeResolutionResponse getQrCodeResolution() {
		return qrCodeResolution;
	}

	public void setQrCodeResolution(QrCodeResolutionResponse qrCodeResolution) {
		this.qrCodeResolution = qrCodeResolution;
	}
}
