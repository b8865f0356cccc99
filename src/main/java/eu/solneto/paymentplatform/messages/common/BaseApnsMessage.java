/*
 * Holds one Apns object with alert, badge and sound text, created in the constructor and returned
 * by getApns. There is no setter for it, so callers fill it in place.
 */
package eu.solneto.paymentplatform.messages.common;

import java.io.Serializable;

public class BaseApnsMessage implements Serializable
{
    private static final long serialVersionUID = -6702678224939130966L;

    private Apns apns;

    public BaseApnsMessage()
    {
	this.apns = new Apns();
    }

    public Apns getApns()
    {
	return apns;
    }

    /**
     * An inner, non-static class, so each Apns keeps a reference to its enclosing BaseApnsMessage,
     * which is serialized along with it.
     */
    public class Apns implements Serializable
    {

	private static final long serialVersionUID = -3704451939676643571L;

	private String	         alert;

	private String	         badge;

	private String	         sound;

	public String getAlert()
	{
	    return alert;
	}

	public String getBadge()
	{
	    return badge;
	}

	public String getSound()
	{
	    return sound;
	}

	public void setAlert(String alert)
	{
	    this.alert = alert;
	}

	public void setBadge(String badge)
	{
	    this.badge = badge;
	}

	public void setSound(String sound)
	{
	    this.sound = sound;
	}
    }
}
