/*
 * Base for request messages that holds the application version, device type and version, force
 * flag and udid. It exposes them through the RequestMessage getters and through plain setters for
 * whoever fills in the request.
 */
package eu.solneto.paymentplatform.messages.common;

import java.io.Serializable;

/**
 * Stock the common fields to all the request to be send to the payment platform
 */
public abstract class AbstractRequestMessage implements RequestMessage,
	Serializable
{
    /**
     * Fixed at 1L, so adding or removing fields here does not change the identifier checked when
     * an instance is deserialized.
     */
    private static final long serialVersionUID = 1L;
    private String applicationVersion;
    private String deviceType;
    private String deviceVersion;
    /**
     * Defaults to "N", so getForce returns "N" unless setForce is called, and setForce(null)
     * leaves it null.
     */
    private String force = "N";
    private String udid;

    @Override
    public String getApplicationVersion()
    {
	return applicationVersion;
    }

    @Override
    public String getDeviceType()
    {
	return deviceType;
    }

    @Override
    public String getDeviceVersion()
    {
	return deviceVersion;
    }

    @Override
    public String getForce()
    {
	return force;
    }

    @Override
    public String getUdid()
    {
	return udid;
    }
    
    public void setApplicationVersion(String applicationVersion) {
	this.applicationVersion = applicationVersion;
    }
    
    public void setDeviceType(String deviceType) {
	this.deviceType = deviceType;
    }
    
    public void setDeviceVersion(String deviceVersion) {
	this.deviceVersion = deviceVersion;
    }
    
    public void setForce(String force) {
	this.force = force;
    }
    
    public void setUdid(String udid) {
        this.udid = udid;
    }

}
