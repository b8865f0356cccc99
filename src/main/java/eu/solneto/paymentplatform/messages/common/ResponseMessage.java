package eu.solneto.paymentplatform.messages.common;

/**
 * Interface to be implemented by all response messages returned from the
 * payment platform
 */
public interface ResponseMessage
{

    public String getExceptionMessage();

    /**
     * GenericResponseMessage narrows this Object return to its type parameter T.
     */
    public Object getPayLoad();

    public String getWarningMessage();

}
