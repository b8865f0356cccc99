/*
 * Fills a daily transaction summary URL with a start and end date and sends it as an asynchronous
 * GET through the shared client, passing the handler and the code 6 with it.
 */
package unnamed;

import android.os.Handler;

public final class DailySummaryRequest {

	private HttpsClient requester;
	private Handler handler;
	
	private static String summaryUrl;
	
	static {
		if(System.getProperty("eu.solneto.digicash.host") == null) {
			// The host comes from the system property when it is set, otherwise from
			// ServerConfig.baseUrl; it is fixed once, when the class loads.
			summaryUrl = ServerConfig.baseUrl+"/paymentplatform/rest/merchants/transactions/summary/DAILY/%s/%s";
		} else {
			summaryUrl = System.getProperty("eu.solneto.digicash.host")+"/paymentplatform/rest/merchants/transactions/summary/DAILY/%s/%s";
		}
	}
	
	public DailySummaryRequest(Handler messageHandler, HttpsClient client) {
		this.handler = messageHandler;
		this.requester = client;
	}
	
	public final void requestSummary(String startDate, String endDate) {
		String url = String.format(summaryUrl, startDate, endDate);
		requester.sendAsync(null, url, HttpMethod.GET, true, handler, 6);
	}

}
