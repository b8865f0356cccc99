package eu.solneto.paymentplatform.messages.common;

/**
 * Interface to be implemented by all the request messages send to the payment
 * platform
 */
public interface RequestMessage
{

	public String getApplicationVersion();

	public String getDeviceType();

	public String getDeviceVersion();

	/**
	 * AbstractRequestMessage defaults force to "N"; other values are plain strings set by callers.
	 */
	public String getForce();

	/**
	 * @return the payer udid of the registered device
	 */
	public String getUdid();

}
