/*
 * Plain serializable holder for the network details of a payer's device: IP address, carrier name,
 * ISO country code, mobile country code and mobile network. Each is a string that is set and read
 * on its own, with no validation.
 */
package eu.solneto.paymentplatform.messages.common;

import java.io.Serializable;

/**
 * Connection details of a device used by a payer
 */
public class CarrierInformation implements Serializable
{

	private static final long serialVersionUID = 5126350020849394781L;

	private String ipAddress;

	private String carrierName;

	private String isoCountryCode;

	private String mobileCountryCode;

	private String mobileNetwork;

	public String getCarrierName()
	{
		return carrierName;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public String getIsoCountryCode()
	{
		return isoCountryCode;
	}

	public String getMobileCountryCode()
	{
		return mobileCountryCode;
	}

	public String getMobileNetwork()
	{
		return mobileNetwork;
	}

	public void setCarrierName(String carrierName)
	{
		this.carrierName = carrierName;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public void setIsoCountryCode(String isoCountryCode)
	{
		this.isoCountryCode = isoCountryCode;
	}

	public void setMobileCountryCode(String mobileCountryCode)
	{
		this.mobileCountryCode = mobileCountryCode;
	}

	public void setMobileNetwork(String mobileNetwork)
	{
		this.mobileNetwork = mobileNetwork;
	}
	
	@Override
	public String toString() {
		// Builds one labelled line holding all five fields. A field that was never set prints as
		// "null", so an empty instance begins "CarrierInformation : ipAddrerss : null carrier name
		// : null".
		return "CarrierInformation : ipAddrerss : "+ipAddress+" carrier name : "+carrierName+" isocountrycode : "+isoCountryCode+" mobilecountrycode :"+mobileCountryCode+" mobile network :"+mobileNetwork;
	}

}
