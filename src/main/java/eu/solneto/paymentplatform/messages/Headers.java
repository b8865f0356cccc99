/*
 * Shared string constants that name request message types and client metadata keys such as device,
 * application, locale and QR-code values. Fields declared in an interface are implicitly public,
 * static and final.
 */
package eu.solneto.paymentplatform.messages;

public interface Headers {

	public static final String UDID = "udid";

	public static final String TRANSACTION_REQUEST = "TransactionRequest";

	public static final String DEVICE_REGISTRATION_REQUEST = "DeviceRegistrationRequest";
	
	public static final String PAYER_USER_NAME = "PayerUserName";

	public static final String PAYER_PASSWORD = "PayerPassword";

	public static final String PAYER_LOGIN_REQUEST = "PayerLoginRequest";

	public static final String PAYER_SIGN_UP_REQUEST = "PayerSignUpRequest";
	
    public static final String PAYER_SMS_REQUEST = "PayerSmsRequest";

	public static final String PAYER_ACCOUNT_REQUEST = "PayerAccountRequest";

	public static final String PAYER_PASSCODE_UPDATE_REQUEST = "PayerPasscodeUpdateRequest";
	
	public static final String PAYER_PASSWORD_UPDATE_REQUEST = "PayerPasswordUpdateRequest";

	public static final String PAYER_UPDATE_REQUEST = "PayerUpdateRequest";

	public static final String PREPAID_ACOUNT_RELOAD_REQUEST = "PrepaidAccountReloadRequest";

	/**
	 * The value is "PayerMailRequest", not "PayerEmailRequest", so any code matching on the text
	 * must use the value rather than the constant's name.
	 */
	public static final String PAYER_EMAIL_REQUEST = "PayerMailRequest";
	
	public static final String PAYER_LOYALTY_SUBSCRIPTION_REQUEST = "PayerLoyaltySubscriptionRequest";
	
	public static final String PAYER_LOYALTY_UNSUBSCRIPTION_REQUEST = "PayerLoyaltyUnsubscriptionRequest";
	
	public static final String USER_TYPE = "userType";
	
	public static final String DEVICE_TYPE = "deviceType";
	
	public static final String OS_VERSION = "osVersion";
	
	public static final String APPLICATION_TYPE = "app";
	
	public static final String APPLICATION_VERSION = "app_version";
	
	public static final String CLIENT_PARAM = "clientParam";
	
	public static final String CLIENT_LOCALE = "locale";
	
	public static final String CLIENT_LANGUAGE = "language";
	
	public static final String QR_CODE_CONTENT = "qrCodeContent";
	
	/**
	 * The values mix naming styles, such as PascalCase, camelCase and underscores as in
	 * "Qr_Amount" and "app_version", so each key has to be written exactly as given here.
	 */
	public static final String QR_AMOUNT = "Qr_Amount";

}
