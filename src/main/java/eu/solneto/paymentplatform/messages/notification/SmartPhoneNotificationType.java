/*
 * Lists notification types and has a single constant, NOT_YET_REGISTERED.
 */
package eu.solneto.paymentplatform.messages.notification;

public enum SmartPhoneNotificationType {

	NOT_YET_REGISTERED;

}
