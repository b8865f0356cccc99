/*
 * Holds the base server URL, which DeviceRegistrar uses unless a system property overrides it.
 */
package unnamed;

public final class ServerConfig {
	public static final String baseUrl = "https://payment.example";
	
}
