/*
 * Generic response envelope that carries a payload of type T plus an optional error code,
 * exception message, handling type, i18n key, warning and a remaining-chances count. Callers
 * either pass the payload to the constructor or use the setters, and any field left unset stays
 * null.
 */
package eu.solneto.paymentplatform.messages.common;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

public class GenericResponseMessage<T> implements ResponseMessage, Serializable
{

    private static final long serialVersionUID = 1L;

    private T payLoad;

    private String errorCode;

    private String exceptionMessage;

    private String exceptionHandlingType;

    private String exceptionI18nKey;

    private String warningMessage;
    
    /**
     * A Long, so an absent count can stay null instead of defaulting to 0 as a primitive would.
     */
    private Long chancesLeft;
    

    public GenericResponseMessage()
    {
	super();
    }

    public GenericResponseMessage(T payLoad)
    {
	super();
	this.payLoad = payLoad;
    }

    public Long getChancesLeft() {
    	return chancesLeft;
        }
    
    /**
     * NON_NULL drops errorCode from the JSON when it is null. getChancesLeft and
     * getExceptionI18nKey have no such annotation, so they are written as null unless the mapper
     * itself excludes nulls, as the Json mappers in this package do.
     */
    @JsonSerialize(include = Inclusion.NON_NULL)
    public String getErrorCode()
    {
	return errorCode;
    }

    @JsonSerialize(include = Inclusion.NON_NULL)
    public String getExceptionHandlingType()
    {
	return exceptionHandlingType;
    }

    public String getExceptionI18nKey()
    {
	return exceptionI18nKey;
    }

    @Override
    @JsonSerialize(include = Inclusion.NON_NULL)
    public String getExceptionMessage()
    {
	return exceptionMessage;
    }

    @Override
    public T getPayLoad()
    {
	return payLoad;
    }

    @Override
    @JsonSerialize(include = Inclusion.NON_NULL)
    public String getWarningMessage()
    {
	return warningMessage;
    }
    
    public void setChancesLeft(Long chancesLeft) {
    		this.chancesLeft = chancesLeft;
        }

    public void setErrorCode(String errorCode)
    {
	this.errorCode = errorCode;
    }

    public void setExceptionHandlingType(String exceptionHandlingType)
    {
	this.exceptionHandlingType = exceptionHandlingType;
    }

    public void setExceptionI18nKey(String exceptionI18nKey)
    {
	this.exceptionI18nKey = exceptionI18nKey;
    }

    public void setExceptionMessage(String exceptionMessage)
    {
	this.exceptionMessage = exceptionMessage;
    }

    public void setPayLoad(T payLoad)
    {
	this.payLoad = payLoad;
    }

    /**
     * Sets the same field as setWarningMessage, so either name fills warningMessage and the later
     * call wins.
     */
    public void setWarning(String warningMessage)
    {
	this.warningMessage = warningMessage;
    }

    public void setWarningMessage(String warningMessage)
    {
	this.warningMessage = warningMessage;
    }
}
