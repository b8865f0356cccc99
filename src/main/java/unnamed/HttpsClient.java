/*
 * Sends HTTPS GET, POST and PUT requests that accept JSON, through an SSL socket factory built
 * once per client. That factory can present a client certificate from a PKCS12 file in app-private
 * storage. The constructors prepare the SSL context. post, put and get each open a fresh
 * connection through openConnection and store it in the shared connection field that disconnect
 * acts on. They return the body of a 200 response as text via readStream. sendAsync runs one of
 * those calls on a new thread and turns the outcome into a result or error string. It posts that
 * string to a Handler in a Bundle.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;
import eu.solneto.paymentplatform.messages.json.Json;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public final class HttpsClient {
    /**
     * Set by initSsl during construction and applied to every connection in openConnection.
     */
    private SSLSocketFactory socketFactory;
    private KeyStore trustStore;
    /**
     * PKCS12 client key store, null in the two-argument constructor. That makes initSsl build the
     * context without a key manager.
     */
    private KeyStore keyStore;
    /**
     * Used both to open the key store file and to unlock its keys.
     */
    private String keyPassword;

    private String userAgent;
    /**
     * The most recently opened connection, replaced by each post, put and get. It is also shared
     * by every thread sendAsync starts.
     */
    private HttpsURLConnection connection;

    final Context context;

    public HttpsClient(Context context, String userAgent,
                       String keystoreName, String keyPassword) throws PaymentException {
        this.context = context;
        this.userAgent = userAgent;

        trustStore = null;

        this.keyPassword = keyPassword;

        try {
            // The two-argument KeyStoreConfig sets its store password to keyPassword, so one
            // password opens the file here and unlocks the keys in initSsl.
            KeyStoreConfig config = new KeyStoreConfig(this.context, this.keyPassword);
            // keystoreName is a file in app-private storage, such as one written by
            // KeyStoreSaveTask.
            FileInputStream fileStream = config.context.openFileInput(keystoreName);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(fileStream, config.storePassword.toCharArray());
            fileStream.close();
            keyStore = ks;

            // Must follow the assignment of keyStore, since initSsl reads it to decide whether to
            // add the client key manager.
            this.initSsl();
        } catch (Exception exception){
            // A missing file, wrong password or SSL setup failure all become one PaymentException
            // with the server error text, keeping the cause.
            throw new PaymentException(context.getString(ResourceIds.server_error), exception);
        }
    }

    public HttpsClient(Context context, String userAgent) throws PaymentException {
        this.context = context;
        this.userAgent = userAgent;

        trustStore = null;
        keyPassword = null;
        keyStore = null;

        try {
            // initSsl already throws with the same text; rewrapping keeps the original as the
            // cause.
            this.initSsl();
        } catch (PaymentException exception){
            throw new PaymentException(context.getString(ResourceIds.server_error), exception);
        }
    }

    /**
     * Writes requestBody as UTF-8 when it is non-null and otherwise sends no body, always with the
     * short timeouts.
     */
    public final String post(final String requestUrl, final String requestBody)
            throws SocketTimeoutException, PaymentException  {

        try {
            URL url = new URL(requestUrl);
            connection = openConnection(url, true);
            connection.setRequestMethod("POST");

            if (requestBody != null) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(requestBody.getBytes("UTF-8"));
                outputStream.close();
            }

            int responseCode = connection.getResponseCode();
            // Only 200 succeeds, so 201 or 204 also fail. The exception thrown here is caught
            // below and rewrapped, so callers see the generic request message with this one as
            // cause.
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String response = readStream(inputStream);
                inputStream.close();

                return response;
            } else {
                throw new PaymentException(context.getString(ResourceIds.server_error));
            }
        } catch (SocketTimeoutException exception) {
            // Timeouts are rethrown as they are, so sendAsync can report them apart from other
            // failures.
            throw exception;
        } catch (Exception exception) {
            throw new PaymentException("Problem occured while creating the HTTP POST request", exception);
        }
    }

    /**
     * Same flow as post, but the body is always written: a null requestBody fails at getBytes and
     * reaches the caller as a wrapped PaymentException.
     */
    public final String put(final String requestUrl, final String requestBody)
            throws SocketTimeoutException, PaymentException  {

        try {
            URL url = new URL(requestUrl);
            connection = openConnection(url, true);
            connection.setDoOutput(true);
            connection.setRequestMethod("PUT");

            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(requestBody.getBytes("UTF-8"));
            outputStream.close();

            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String response = readStream(inputStream);
                inputStream.close();

                return response;
            } else {
                throw new PaymentException(context.getString(ResourceIds.server_error));
            }
        } catch (SocketTimeoutException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new PaymentException("Problem occured while creating the HTTP POST request", exception);
        }
    }

    /**
     * shortTimeout picks between the two timeout pairs in openConnection; no body is sent.
     */
    public final String get(final String requestUrl, boolean shortTimeout)
            throws SocketTimeoutException, PaymentException {

        try {
            URL url = new URL(requestUrl);
            connection = openConnection(url, shortTimeout);
            connection.setRequestMethod("GET");

            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String response = readStream(inputStream);
                inputStream.close();

                return response;
            }
            else {
                throw new PaymentException(context.getString(ResourceIds.server_error));
            }
        } catch (SocketTimeoutException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new PaymentException("Problem occured while creating the HTTP GET request", exception);
        }
    }

    /**
     * Does nothing before the first request. Otherwise it disconnects the last connection opened,
     * even if that request has already finished.
     */
    public final void disconnect() {
        if (connection != null)
            connection.disconnect();
    }

    private HttpsURLConnection openConnection(URL url, boolean shortTimeout) throws PaymentException {
        try {
            // Proxy.NO_PROXY sends the request directly, ignoring any configured proxy.
            HttpsURLConnection con = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            con.setSSLSocketFactory(socketFactory);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setAllowUserInteraction(false);
            con.setDefaultUseCaches(false);
            con.setRequestProperty("Accept-Charset", "utf-8");
            con.setRequestProperty("Accept", "application/JSON");
            con.setRequestProperty("User-Agent", userAgent);

            // This sets a process-wide system property, not a per-connection option. A URL
            // containing noauth turns keep-alive off, and any other URL turns it back on.
            if (url.toString().contains("noauth"))
                System.setProperty("http.keepAlive", "false");
            else
                System.setProperty("http.keepAlive", "true");

            // short timeouts: 30 seconds to connect, 40 seconds to read;
            // otherwise 40 seconds to connect and 5 minutes to read
            if (shortTimeout) {
                con.setConnectTimeout(30 * 1000);
                con.setReadTimeout(40 * 1000);
            } else {
                con.setConnectTimeout(40 * 1000);
                con.setReadTimeout(300 * 1000);
            }

            return con;
        } catch (Exception exception) {
            throw new PaymentException(context.getString(ResourceIds.server_error), exception);
        }
    }

    /**
     * Builds the TLS context behind socketFactory. The default hostname verifier set on
     * HttpsURLConnection is process-wide, so it applies to every HTTPS connection created
     * afterwards, not only this client's.
     */
    private void initSsl() throws PaymentException {
        try {
            // setup the hostname verifier used for all https connections
            HttpsURLConnection.setDefaultHostnameVerifier(new org.apache.http.conn.ssl.BrowserCompatHostnameVerifier());
            SSLContext sc = SSLContext.getInstance("TLS");

            // init the trust manager factory with the default android trust store
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore)null);

            // Without a key store, null key and trust managers are passed, so SSLContext uses the
            // provider's defaults for both.
            if (keyStore != null) {
                // init the key manager factory with the pkcs12 key store, in order to use X509 client authentication by sending the client certificate
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // keyPassword must be non-null here, or toCharArray throws and construction fails.
                kmf.init(keyStore, keyPassword.toCharArray());
                sc.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            }
            else
                sc.init(null, null, new SecureRandom());

            socketFactory = sc.getSocketFactory();
        } catch (Exception exception){
            throw new PaymentException(context.getString(ResourceIds.server_error), exception);
        }
    }

    /**
     * Reads the stream line by line in the platform default charset and appends a newline after
     * each line. It then drops the single trailing newline this adds. Example: a body of a, CRLF,
     * b, LF reads as lines a and b, builds a\nb\n and returns a\nb. An empty stream gives an empty
     * string, and the stream is closed in every case.
     */
    private static String readStream(InputStream in) throws PaymentException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String newLine = "\n";
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                out.append(line + newLine);
            }
        } catch (IOException e) {
            throw new PaymentException("ConvertStreamToString Exception", e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                throw new PaymentException("ConvertStreamToString Exception", e);
            }
        }
        String result = out.toString();
        if (result.endsWith(newLine)) {
            return result.substring(0, result.length() - 1);
        } else {
            return result;
        }
    }

    /**
     * Returns at once; the Handler gets at most one Message, whose what is the caller's value and
     * whose Bundle holds either result or error. POST and GET map to post and get, and any other
     * method to put. shortTimeouts only affects GET.
     */
    public final void sendAsync(final String body, final String url, final HttpMethod method, final boolean shortTimeouts, final Handler handler, final int what) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                GenericResponseMessage<Object> genericResponseMessage = null;
                String returnString = null;
                ObjectMapper om = Json.defaultView();

                Message message = Message.obtain();
                message.what = what;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // With no active, available and connected network, no request is made and the
                    // failure is reported as a server error.
                    boolean isConnected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
                    if (!isConnected)
                        throw new PaymentException(context.getString(ResourceIds.server_error));

                    if (method== HttpMethod.POST)
                        returnString = post(url, body);
                    else if (method == HttpMethod.GET)
                        returnString = get(url, shortTimeouts);
                    else
                        returnString = put(url, body);

                    // A null response, or any NullPointerException raised in this try, sends no
                    // Message, so the handler never hears of that request.
                    if (returnString == null)
                        throw new NullPointerException();
                } catch (NullPointerException e) {
                    // no response: nothing is handed to the handler
                } catch (SocketTimeoutException timeout) {
                    // Error code -1 is non-null, so the check below keeps the timeout text and
                    // serialises it as the error.
                    genericResponseMessage = new GenericResponseMessage<>();
                    genericResponseMessage.setExceptionMessage(context.getString(ResourceIds.requestTimeoutKey));
                    genericResponseMessage.setErrorCode("-1");
                }
                catch (Exception e) {
                    // Covers every other failure, including no network and a non-200 status.
                    genericResponseMessage = new GenericResponseMessage<>();
                    genericResponseMessage.setExceptionMessage(context.getString(ResourceIds.server_error));
                    genericResponseMessage.setErrorCode("-1");
                }

                if (returnString != null || genericResponseMessage != null) {
                    String errorString;
                    try {
                        if (genericResponseMessage == null) {
                            // A reply that cannot be parsed lands in the catch below and yields
                            // the plain server error text rather than JSON.
                            genericResponseMessage = om.readValue(returnString, new TypeReference<GenericResponseMessage<Object>>() {
                            });
                        }

                        // a response from the server has no exception and no error code
                        if (genericResponseMessage.getExceptionMessage() == null && genericResponseMessage.getErrorCode() == null)
                            errorString = null;
                        else {
                            // an exception message without an error code is reported as a server error
                            if (genericResponseMessage.getErrorCode() == null)
                                genericResponseMessage.setExceptionMessage(context.getString(ResourceIds.server_error));

                            // The error entry carries the whole message as JSON, error code
                            // included.
                            errorString = om.writeValueAsString(genericResponseMessage);
                        }
                    } catch (Exception e) {
                        errorString = context.getString(ResourceIds.server_error);
                    }

                    Bundle bundle = new Bundle();
                    // On success the raw response text is sent, not the parsed object, so the
                    // receiver gets exactly what readStream returned.
                    if (errorString == null)
                        bundle.putString("result", returnString);
                    else
                        bundle.putString("error", errorString);

                    message.setData(bundle);
                    // sendMessage delivers on the Handler's own thread, not this worker thread.
                    handler.sendMessage(message);
                }
            }
        });
        thread.start();
    }
}
