/*
 * Enumerates the two push platforms, APNS and GCM, as fixed constants.
 */
package eu.solneto.paymentplatform.messages.notification;

public enum SmartPhoneNotificationPlatform {

	APNS, GCM;

}
