/*
 * Request message, built on AbstractRequestMessage, carrying a push notification's type, default
 * language and two string-to-string maps. All fields start null and are filled only through the
 * setters, which store the caller's map references as given.
 */
package eu.solneto.paymentplatform.messages.notification;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.util.Map;

public class SmartPhoneNotificationRequest extends AbstractRequestMessage {

	private static final long	serialVersionUID	= 6384514921606046493L;

	private String		defaultLanguage;

	/**
	 * Map with the Message.
	 */
	private Map<String, String>	message;

	/**
	 * Plain String, not the SmartPhoneNotificationType enum, so any value is accepted here.
	 */
	private String		notificationType;

	/**
	 * Map with the parameter.
	 */
	private Map<String, String>	parameters;

	public String getDefaultLanguage() {
		return this.defaultLanguage;
	}

	public Map<String, String> getMessage() {
		return this.message;
	}

	public String getNotificationType() {
		return this.notificationType;
	}

	public Map<String, String> getParameters() {
		return this.parameters;
	}

	/**
	 * Parameter is named defaultLocale but fills the defaultLanguage property.
	 */
	public void setDefaultLanguage(String defaultLocale) {
		this.defaultLanguage = defaultLocale;
	}

	public void setMessage(Map<String, String> message) {
		this.message = message;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public void setParameters(Map<String, String> parameterList) {
		this.parameters = parameterList;
	}

}
