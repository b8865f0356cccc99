package unnamed;

/**
 * These methods can be sent to the server.
 */
public enum HttpMethod {
	/**
	 * Request verbs passed to HttpsClient.sendAsync; registration uses POST.
	 */
	GET,
	POST,
	PUT;
}
