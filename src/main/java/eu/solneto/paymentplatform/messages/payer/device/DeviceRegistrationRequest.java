/*
 * Serializable bean describing a mobile device at registration: app and OS identification, device
 * name and model, notification token and preferences, badge count, local IP and a
 * latitude/longitude position. It only stores values through matching getters and setters, with no
 * validation or derived state, so every rule about which fields must be present lies with whoever
 * fills or reads it. Boolean properties use is-getters, giving bean names such as
 * soundNotificationActivated.
 */
package eu.solneto.paymentplatform.messages.payer.device;

import java.io.Serializable;

public class DeviceRegistrationRequest implements Serializable {

	/**
	 * Fixed stream version; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long	serialVersionUID	= 1879856228094678706L;

	/**
	 * applicationType
	 */
	private String				applicationType;

	/**
	 * applicationVersion
	 */
	private String				applicationVersion;

	/**
	 * badgeNotificationActivated
	 */
	private boolean				badgeNotificationActivated;

	/**
	 * badgeNumber
	 */
	private int					badgeNumber;

	/**
	 * currentLocalIp
	 */
	private String				currentLocalIp;

	/**
	 * defaultLocale
	 */
	private String				defaultLocale;

	/**
	 * deviceModel
	 */
	private String				deviceModel;

	/**
	 * deviceName
	 */
	private String				deviceName;

	/**
	 * deviceType
	 */
	private String				deviceType;

	/**
	 * latitude in degree
	 */
	private double				latitude;

	/**
	 * longitude in degree
	 */
	private double				longitude;

	/**
	 * notificationId, in iOS : deviceToken
	 */
	private String				notificationId;

	/**
	 * osType
	 */
	private String				osType;

	/**
	 * osVersion
	 */
	private String				osVersion;

	/**
	 * soundNotificationActivated, true/false
	 */
	private boolean				soundNotificationActivated;

	/**
	 * textMessageNotificationActivated, true/false
	 */
	private boolean				textMessageNotificationActivated;

	/**
	 * udid, Unique Device Identifier
	 */
	private String				udid;

	/**
	 * Explicitly false on construction, the same value the other booleans get when never set.
	 */
	private boolean				apnsRegistrationFailed	= false;

	public String getApplicationType() {
		return this.applicationType;
	}

	public String getApplicationVersion() {
		return this.applicationVersion;
	}

	/**
	 * Returns 0 when never set, since an int field has no null state.
	 */
	public int getBadgeNumber() {
		return this.badgeNumber;
	}

	public String getCurrentLocalIp() {
		return this.currentLocalIp;
	}

	public String getDefaultLocale() {
		return this.defaultLocale;
	}

	public String getDeviceModel() {
		return this.deviceModel;
	}

	public String getDeviceName() {
		return this.deviceName;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	/**
	 * Both coordinates default to 0.0, so an unset position cannot be told apart from a real
	 * reading at 0,0.
	 */
	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	/**
	 * Same value the iOS comment calls deviceToken; the setter's parameter carries that name.
	 */
	public String getNotificationId() {
		return this.notificationId;
	}

	public String getOsType() {
		return this.osType;
	}

	public String getOsVersion() {
		return this.osVersion;
	}

	public String getUdid() {
		return this.udid;
	}

	/**
	 * Only changed through setApnsRegistrationFailed; nothing in this class sets it from the other
	 * fields.
	 */
	public boolean isApnsRegistrationFailed() {
		return this.apnsRegistrationFailed;
	}

	public boolean isBadgeNotificationActivated() {
		return this.badgeNotificationActivated;
	}

	public boolean isSoundNotificationActivated() {
		return this.soundNotificationActivated;
	}

	public boolean isTextMessageNotificationActivated() {
		return this.textMessageNotificationActivated;
	}

	public void setApnsRegistrationFailed(boolean apnsRegistrationFailed) {
		this.apnsRegistrationFailed = apnsRegistrationFailed;
	}

	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public void setBadgeNotificationActivated(boolean badgeNotificationActivated) {
		this.badgeNotificationActivated = badgeNotificationActivated;
	}

	/**
	 * Negative counts are accepted as well, since no bounds check is made.
	 */
	public void setBadgeNumber(int badgeNumber) {
		this.badgeNumber = badgeNumber;
	}

	/**
	 * Kept as a plain string, with no check that it is a well-formed address.
	 */
	public void setCurrentLocalIp(String currentLocalIp) {
		this.currentLocalIp = currentLocalIp;
	}

	public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Stores the value unchecked; no range of -90 to 90 degrees is enforced here.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Stores the value unchecked; no range of -180 to 180 degrees is enforced here.
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setNotificationId(String deviceToken) {
		this.notificationId = deviceToken;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setSoundNotificationActivated(boolean soundNotificationActivated) {
		this.soundNotificationActivated = soundNotificationActivated;
	}

	public void setTextMessageNotificationActivated(boolean textMessageNotificationActivated) {
		this.textMessageNotificationActivated = textMessageNotificationActivated;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

}
