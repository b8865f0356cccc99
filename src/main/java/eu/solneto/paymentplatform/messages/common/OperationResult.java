/*
 * Serializable wrapper for a single SUCCEEDED or FAILED status.
 */
package eu.solneto.paymentplatform.messages.common;

import java.io.Serializable;

public class OperationResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static enum OperationStatus
    {
	SUCCEEDED, FAILED
    }

    private OperationStatus status;

    /**
     * Leaves status null until setStatus is called, so readers must allow for a null status.
     */
    public OperationResult()
    {
    }

    public OperationResult(OperationStatus status)
    {
	this.status = status;
    }

    public OperationStatus getStatus()
    {
	return status;
    }

    public void setStatus(OperationStatus status)
    {
	this.status = status;
    }

}
