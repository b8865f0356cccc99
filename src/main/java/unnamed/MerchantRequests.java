/*
 * Builds the merchant's requests to the payment platform and sends each one asynchronously through
 * the shared HttpsClient, with replies going to one Handler. The URL templates are built once at
 * class load; each method fills one, encoding caller-supplied text with URLEncoder in UTF-8, and
 * passes sendAsync its own numeric code. When no reference is given, one is made from a prefix and
 * a hash of the current time.
 */
package unnamed;

import android.os.Handler;

import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeGenerationRequest;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class MerchantRequests {
	
	private static final String TAG = MerchantRequests.class.getSimpleName();

	/**
	 * Shared by every createQrCode call; the constructor turns off the writing of null map values.
	 */
	private ObjectMapper mapper = Json.defaultView();
	private Handler handler;
	private HttpsClient requester;
	
	public MerchantRequests(Handler handler, HttpsClient requester) {
		mapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
		this.handler = handler;
		this.requester = requester;
	}
	
	private static String hostUrl;
	private static String transactionHistoryUrl;
	private static String historyPageUrl;
	private static String scanDispatchUrl;
	private static String cancelDispatchUrl;
	private static String createQrCodeUrl;
	private static String waitForPaymentUrl;
	
	static {
		if(System.getProperty("eu.solneto.digicash.host") == null) {
			hostUrl = ServerConfig.baseUrl;
		} else {
			hostUrl = System.getProperty("eu.solneto.digicash.host");
		}
		transactionHistoryUrl = hostUrl+"/paymentplatform/rest/merchants/transactions/history/%d/%d/%s/%s";
		historyPageUrl = hostUrl+"/paymentplatform/rest/merchants/transactions/history/%d/%d";
		scanDispatchUrl = hostUrl+"/paymentplatform/async/auth/scan/dispatch?userRef=%s&timeout=%d&amount=%d&merchantInfo=%s&merchantAlias=%s&mpulseWorkflow=%s";
		cancelDispatchUrl = hostUrl+"/paymentplatform/async/cancel/dispatch?userRef=%s";
		createQrCodeUrl = hostUrl+"/paymentplatform/rest/auth/qrcodes/create/";
		waitForPaymentUrl = hostUrl+"/paymentplatform/async/customerpay/wait?qrCodeId=";
	}
	
	/**
	 * Hashes the current time in milliseconds with MD5, takes the digest's hex form, drops its
	 * first five characters and joins the rest to prefix with a hyphen, as in "prefix-" followed
	 * by hex digits. Two calls in the same millisecond give the same reference. Returns null if
	 * MD5 is unavailable.
	 */
	private static String createTransactionReference(String prefix) {
		String textToHash = new Date().getTime()+"";
		String finalRef = null;
        MessageDigest m;
        try {
            m = MessageDigest.getInstance("MD5");
            byte[] data = textToHash.getBytes();
            m.update(data,0,data.length);
            BigInteger i = new BigInteger(1,m.digest());
			finalRef = String.format("%s-%s", 
					prefix,
					i.toString(16).substring(5));
        } 
        catch (NoSuchAlgorithmException e) {}
		return finalRef;
	}

	public final void loadHistory(int page, int pageSize,
			final Date startDate, final Date endDate) {
		String url = null;
		// Both dates are needed for the ranged URL, formatted as yyyyMMddHHmmss; if either is
		// null, only the page and page size are sent.
		if(startDate != null && endDate != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			url = String.format(transactionHistoryUrl, page, pageSize, 
					dateFormat.format(startDate), 
					dateFormat.format(endDate));
		} else {
			url = String.format(historyPageUrl, page, pageSize);
		}
		requester.sendAsync(null, url, HttpMethod.GET, true, handler, 3);
	}
    
    /**
     * Asynchronously waits for a customer payment matching the given qrCodeId. 
     */
	public final void waitForCustomerPayment(String qrCodeId) throws PaymentException {
		try {
			// waitForPaymentUrl ends in "qrCodeId=", so the encoded id is
			// appended directly and no timeout is sent.
			final String waitForPaymentLongPollUrl = MerchantRequests.waitForPaymentUrl + URLEncoder.encode(qrCodeId, "UTF-8");
			// The fourth argument is false here and in startScanAuth, but true for the history,
			// summary, QR code and cancel requests.
			requester.sendAsync(null, waitForPaymentLongPollUrl, HttpMethod.GET, false, handler, 2);
	    } catch (UnsupportedEncodingException e) {
	        throw new PaymentException(e);
	    }
	}
	
	/**
	 * Asynchronously requests a long poll that waits for a scan authorization.
	 */
	public final void startScanAuth(final String userRef, final String transactionRef, final int timeout, 
			final int amount, final String merchantInfo, final String mergedAlias, final String mpulseWorkflow) throws PaymentException{
		try {
			String finalMerchantInfo = merchantInfo;
			// An empty merchantInfo is replaced by a reference that uses transactionRef as its
			// prefix; a null merchantInfo throws from compareTo.
			if(merchantInfo.compareTo("")==0) finalMerchantInfo = createTransactionReference(transactionRef);
			// The alias and workflow positions are always filled with "0000".
			String url = String.format(MerchantRequests.scanDispatchUrl, 
					URLEncoder.encode(userRef, "UTF-8"), 
					timeout, 
					amount, 
					URLEncoder.encode(finalMerchantInfo, "UTF-8"),
					"0000",
					"0000");
			requester.sendAsync(null, url, HttpMethod.GET, false, handler, 2);
		} catch(UnsupportedEncodingException e) {
			throw new PaymentException(e);
		}
	}
	
	public final void createQrCode(final String amountInCents, final String transactionRef, 
			final String customerReference) throws PaymentException {
		try{
			QrCodeGenerationRequest qrCodeGenerationRequest = new QrCodeGenerationRequest();
			qrCodeGenerationRequest.setAmountInCents(amountInCents);
			
			String refToUse = transactionRef;
			// A new reference is made only when transactionRef is empty and customerReference is
			// non-null, with customerReference as the prefix; otherwise transactionRef is sent
			// unchanged.
			if(transactionRef.compareTo("")==0 && customerReference != null) {
				refToUse = createTransactionReference(customerReference);
			}
			
			qrCodeGenerationRequest.setTransactionReference(refToUse);
			
	        // The request is serialized to JSON by the shared mapper, URL-encoded and sent as one
	        // form field in the POST body.
	        String postData = "qrCodeGenerationRequest="+URLEncoder.encode(mapper.writeValueAsString(qrCodeGenerationRequest), "UTF-8");
			
			requester.sendAsync(postData, createQrCodeUrl, HttpMethod.POST, true, handler, 8);
		} catch(Exception e) {
			// Any failure in the block, including serialization or a null transactionRef, ends
			// here as this single message.
			throw new PaymentException("Unable to perform QrCode request");
		}
	}

	public final void cancelDispatch(String userRef) throws PaymentException {
		try {
			// Only the userRef is sent, encoded so that characters such as & or spaces stay inside
			// the query value.
			String url = String.format(MerchantRequests.cancelDispatchUrl, URLEncoder.encode(userRef, "UTF-8"));
			requester.sendAsync(null, url, HttpMethod.GET, true, handler, 7);
		} catch(UnsupportedEncodingException e) {
			throw new PaymentException(e);
		}
	}
}
