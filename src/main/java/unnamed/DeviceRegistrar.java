/*
 * Builds a device registration request once, from the caller's identifiers and the platform's
 * Build and Locale values, and later posts it to the server. The constructor fills a
 * DeviceRegistrationRequest and wraps any failure in a PaymentException. register serializes that
 * same request to JSON, URL-encodes it as a form field and passes it to HttpsClient.sendAsync with
 * the caller's Handler. The target URL is fixed once per class load.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.payer.device.DeviceRegistrationRequest;

import java.net.URLEncoder;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Registers this Device on the server.
 */
public class DeviceRegistrar {
  private static final String tag = DeviceRegistrar.class.getSimpleName();

  private DeviceRegistrationRequest request;
  private Context context;
  private HttpsClient requestSender;
  private String udid;
  private String notificationId;
  private static String registerUrl;

  static {
    // When the system property is set, its value replaces ServerConfig.baseUrl as the URL prefix.
    // It is read only in this static block, so setting it after the class loads has no effect
    // here.
    if (System.getProperty("eu.solneto.digicash.host") == null) {
      registerUrl = ServerConfig.baseUrl + "/paymentplatform/rest/noauth/devices/register/";
    } else {
      registerUrl = System.getProperty("eu.solneto.digicash.host") + "/paymentplatform/rest/noauth/devices/register/";
    }
  }

  public DeviceRegistrar(Context context, String udid, HttpsClient requestSender, String applicationType, String notificationId)
      throws PaymentException {
    this.requestSender = requestSender;
    this.udid = udid;
    this.context = context;
    // A null notificationId becomes an empty string, so the request never carries a null
    // notification ID.
    if (notificationId != null) {
      this.notificationId = notificationId;
    } else {
      this.notificationId = "";
    }
    try {
      request = new DeviceRegistrationRequest();
      request.setApplicationType(applicationType);
      request.setApplicationVersion(DebugUtils.getApplicationVersion(this.context));
      request.setDeviceType("android");
      // SDK_INT is an int, and concatenating it with an empty string turns 16 into "16".
      request.setOsVersion("" + Build.VERSION.SDK_INT);
      request.setTextMessageNotificationActivated(true);
      request.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
      request.setSoundNotificationActivated(false);
      request.setDefaultLocale(Locale.getDefault().toString());
      request.setUdid(this.udid);
      request.setBadgeNotificationActivated(false);
      request.setDeviceModel(Build.MODEL);
      request.setNotificationId(this.notificationId);
    } catch (Exception e) {
      // The original exception is kept as the cause, and the message comes from the
      // device_init_error string resource.
      throw new PaymentException(this.context.getString(ResourceIds.device_init_error), e);
    }
  }

  /**
   * Sends the registration request to the server.
   * 
   * @param mainThreadHandler handler that receives the result
   * @throws PaymentException if the request could not be built or sent
   */
  public final void register(Handler mainThreadHandler) throws PaymentException {
    try {
      ObjectMapper mapper = Json.defaultView();
      // Null map values are left out of the JSON.
      mapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
      // The JSON is percent-encoded as UTF-8 and prefixed with a field name, giving a body such as
      // DeviceRegistrationRequest=%7B%22udid%22... for a request whose JSON begins with {"udid".
      String jsonRequest = "DeviceRegistrationRequest=" + URLEncoder.encode(mapper.writeValueAsString(request), "UTF-8");
      requestSender.sendAsync(jsonRequest, registerUrl, HttpMethod.POST, true, mainThreadHandler, 4);
    } catch (Exception e) {
      // Unlike the constructor, this does not attach the caught exception as a cause. It is only
      // passed as a format argument to the request_message string.
      throw new PaymentException(this.context.getString(ResourceIds.request_message, e));
    }
  }

}
