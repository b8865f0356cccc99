/*
 * Merchant login against the server, plus storage of the session that the login returns. login
 * form-encodes the device's details with the credentials and sends them asynchronously; the reply
 * reaches the caller's Handler. The caller then passes the merchant reply to saveSession, which
 * writes the reply's certificate into a private key store file and waits for the write to finish.
 * Both methods wrap any failure in a PaymentException that carries a localized message.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.login.LoginRequest;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;

import java.net.URLEncoder;

/**
 * Logs a merchant in, and saves the client certificate of the session that the login returns.
 */
public final class LoginHandler {

  private static String loginUrl;

  static {
    // Read once, when the class loads, as the other request classes do.
    if (System.getProperty("eu.solneto.digicash.host") == null) {
      // Without the host system property, the base URL comes from ServerConfig.baseUrl.
      loginUrl = ServerConfig.baseUrl + "/paymentplatform/rest/noauth/merchants/login/";
    } else {
      // The property's value replaces only the base; both branches append the same login path.
      loginUrl = System.getProperty("eu.solneto.digicash.host") + "/paymentplatform/rest/noauth/merchants/login/";
    }
  }

  private final Context context;
  private final Handler handler;
  private final HttpsClient requestSender;
  /**
   * The device id that is sent in every login request.
   */
  private final String udid;

  public LoginHandler(Context context, Handler handler, HttpsClient requestSender, String udid) {
    this.context = context;
    this.handler = handler;
    this.requestSender = requestSender;
    this.udid = udid;
  }

  /**
   * Sends the login; the merchant's reply reaches the handler under code 1. The body is
   * form-encoded: the LoginRequest as URL-encoded JSON, then mail and password.
   */
  public final void login(String mail, String password) throws PaymentException {
    try {
      LoginRequest request = new LoginRequest();
      request.setUdid(udid);
      request.setApplicationVersion(DebugUtils.getApplicationVersion(context));
      request.setDeviceType("android");
      // The SDK level is sent as text, so level 19 is sent as "19".
      request.setDeviceVersion("" + Build.VERSION.SDK_INT);
      // URLEncoder turns '@' into %40 and a space into '+', so the mail "a b@c" is sent as
      // a+b%40c. The JSON is encoded the same way, so its own '&' and '=' cannot split the form
      // fields.
      String body = "LoginRequest=" + URLEncoder.encode(Json.defaultView().writeValueAsString(request), "UTF-8")
          + "&mail=" + URLEncoder.encode(mail, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
      requestSender.sendAsync(body, loginUrl, HttpMethod.POST, true, handler, 1);
    } catch (Exception e) {
      // Any failure, including one while encoding, reaches the caller with the login_error message
      // and the original cause.
      throw new PaymentException(context.getString(ResourceIds.login_error), e);
    }
  }

  /**
   * Stores the response's Base64 PKCS12 certificate, opened with its own password, in the
   * private file fileName under keyPassword, and waits until it is stored.
   */
  public final void saveSession(MerchantResponseMessage response, String fileName, String keyPassword)
      throws PaymentException {
    try {
      KeyStoreConfig config = new KeyStoreConfig(context, response.getCertificate(), keyPassword,
          response.getCertificatePassword());
      // get waits for the task's result, which is a PaymentException on failure and null on
      // success.
      PaymentException failure = new KeyStoreSaveTask(config).execute(fileName).get();
      if (failure != null) {
        throw failure;
      }
    } catch (Exception e) {
      // A failure returned by the task and any other exception both reach the caller as one
      // PaymentException with the keystore_error message and the original cause.
      throw new PaymentException(context.getString(ResourceIds.keystore_error), e);
    }
  }
}
