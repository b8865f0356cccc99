/*
 * Host side of running the app under Robolectric, shared by the tests and the start command.
 * startPlatform runs PlatformServer as a child process and points the JVM's default trust store at
 * its certificate. bindController moves BC to the front of the security providers and registers a
 * real MerchantController for bindService. idleUntil drives the main looper while app requests
 * finish on other threads. The rest builds on these three: dialog lookups, waiting on the server's
 * log, and user-like flows for login, QR code requests and the customer's payment.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DynamicTransactionActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of running the app under Robolectric, as Android does it, shared by the tests
 * and the start command: the platform stand-in as its own process, BouncyCastle first among the
 * providers (Android's platform provider supplies KeyStore PKCS12), MerchantController bound for
 * its intent, and the main looper idled while requests run.
 */
public final class Host {

    /**
     * Working directory passed to PlatformServer; customerPays and the trust store properties read
     * truststore.p12 from here.
     */
    static final File STAND_IN_DIR = new File("target/stub");
    /**
     * Taken from the stub.port system property; it is used both to start the server and to build
     * the customer URL.
     */
    static final String PORT = System.getProperty("stub.port");
    private static Process platform;
    /**
     * Holds every output line after READY, filled by a background thread. It is a synchronized
     * list because the tests read it while that thread adds to it.
     */
    private static final List<String> platformLog = Collections.synchronizedList(new ArrayList<String>());

    private Host() {
    }

    /** Starts the platform stand-in unless it runs, and trusts its certificate. */
    public static synchronized void startPlatform() throws Exception {
        // A second call while the process is alive does nothing, so each test can call this.
        if (platform != null && platform.isAlive()) {
            return;
        }
        STAND_IN_DIR.mkdirs();
        // Runs PlatformServer on this JVM's java binary, with the stub.classpath property as class
        // path, passing the port, the directory and the merchants file. Error output is merged, so
        // one reader sees all of the output.
        platform = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("stub.classpath"), "platformstub.PlatformServer", PORT, STAND_IN_DIR.getPath(),
                "stubs/platform/merchants.txt").redirectErrorStream(true).start();
        final BufferedReader output = new BufferedReader(new InputStreamReader(platform.getInputStream()));
        String line = output.readLine();
        // The first line must start with READY. End of stream or any other line means the server
        // failed to start, and that line goes into the message.
        if (line == null || !line.startsWith("READY")) {
            throw new IllegalStateException("The platform stand-in did not start: " + line);
        }
        // Reading on keeps the process from stalling on a full output pipe and feeds
        // awaitPlatform. The thread is a daemon, so it does not keep the JVM open.
        Thread drain = new Thread(() -> output.lines().forEach(platformLog::add));
        drain.setDaemon(true);
        drain.start();
        // Destroys the process when the JVM exits, even if stopPlatform is never called.
        Runtime.getRuntime().addShutdownHook(new Thread(platform::destroy));
        // These properties name the JVM's default trust store, which JSSE reads when it builds its
        // default SSL context.
        System.setProperty("javax.net.ssl.trustStore", new File(STAND_IN_DIR, "truststore.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
    }

    public static synchronized void stopPlatform() throws InterruptedException {
        if (platform != null) {
            platform.destroy();
            // Waits for the process to exit, then clears the field so that the next startPlatform
            // starts a fresh process.
            platform.waitFor();
            platform = null;
        }
    }

    /**
     * Prepares the application as Android's host would: BouncyCastle's provider first, and a real
     * MerchantController answering bindService for its intent.
     */
    public static MerchantController bindController() {
        // A provider named BC must already be registered. Removing it and inserting it at position
        // 1 puts it ahead of all other providers for lookups such as KeyStore PKCS12.
        Provider bouncyCastle = Security.getProvider("BC");
        Security.removeProvider("BC");
        Security.insertProviderAt(bouncyCastle, 1);
        Application application = RuntimeEnvironment.getApplication();
        MerchantController controller = Robolectric.setupService(MerchantController.class);
        Intent intent = new Intent(application, MerchantController.class);
        // Robolectric then hands the controller's binder to any bindService call with an equal
        // intent, so every screen binds this one instance.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(application, MerchantController.class), controller.onBind(intent));
        return controller;
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds, as the app's requests answer on their own threads. */
    public static void idleUntil(BooleanSupplier done) {
        // The limit is 30 seconds. Each pass idles the looper once and sleeps 20 ms, so there are
        // about 1500 passes at most.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the waiting test.
                throw new AssertionError(e);
            }
        }
        // One more idle after done holds runs anything still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stand-in has logged a line holding fragment: a request, or "WAITING id" for a long poll. */
    public static void awaitPlatform(String fragment) {
        idleUntil(() -> {
            // Streaming the synchronized list needs its lock, because the drain thread may add
            // lines during the scan.
            synchronized (platformLog) {
                return platformLog.stream().anyMatch(line -> line.contains(fragment));
            }
        });
    }

    /** The number of dialogs shown so far, to wait for the next one with dialogText. */
    public static int dialogsShown() {
        // Counts every dialog shown so far, whether or not it is a message dialog. Take the count
        // before the action that shows the next dialog, then pass it to dialogText.
        return ShadowDialog.getShownDialogs().size();
    }

    /** Waits for a message dialog (the app's customdialog) shown after the first shown ones, and gives its text. */
    public static String dialogText(int shown) {
        idleUntil(() -> messageDialog(shown) != null);
        return ((TextView) messageDialog(shown).findViewById(R.id.text)).getText().toString();
    }

    /** The latest message dialog shown after the first shown ones, or null. */
    public static Dialog messageDialog(int shown) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog down to index shown: with shown at 2 and four dialogs, it
        // checks indices 3 and 2. A dialog counts as a message dialog when it has an R.id.text
        // view.
        for (int i = dialogs.size() - 1; i >= shown; i--) {
            if (dialogs.get(i).findViewById(R.id.text) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Starts the activity of the manifest's launcher intent. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The launcher's class is loaded by name, and setup drives the activity through its
        // start-up lifecycle until it is visible.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.getComponent().getClassName()),
                launcher).setup().get();
    }

    /** Logs the merchant in through the login screen, as a user does, until the session is saved. */
    public static void login(String mail, String password) {
        Activity login = Robolectric.buildActivity(MerchantLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(mail);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Done when the session file, under the same name that MerchantController passes to
        // HttpsClient, has content and the login screen is finishing.
        idleUntil(() -> login.getFileStreamPath("jdbn54BhicvbYOs44qSD").length() > 0 && login.isFinishing());
        // Drops the activities that login started, so later checks see only new ones.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Asks a QR code for the amount and reference on the dynamic payment screen, as a user does. */
    public static Activity askQrCode(String amount, String reference) {
        Activity dynamic = Robolectric.buildActivity(DynamicTransactionActivity.class).setup().get();
        // With a condition that holds at once, only the final idle runs, which lets the screen's
        // queued start-up work finish.
        idleUntil(() -> true);
        ((EditText) dynamic.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) dynamic.findViewById(R.id.etReference)).setText(reference);
        // Returns right after the click. Callers wait for the reply themselves, for example with
        // dialogText or awaitPlatform.
        dynamic.findViewById(R.id.btnCreate).performClick();
        return dynamic;
    }

    /** The customer's side: pays through the stand-in's own endpoint; true when there was a payment to make. */
    public static boolean customerPays(String query) throws Exception {
        // Loads the trust store file directly rather than relying on the system properties, and
        // uses it only for this connection.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(STAND_IN_DIR, "truststore.p12"))) {
            trust.load(in, "stand-in".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(
                "https://localhost:" + PORT + "/customer/pay?" + query).openConnection();
        connection.setSSLSocketFactory(context.getSocketFactory());
        connection.setRequestMethod("POST");
        // getResponseCode sends the request, and any code other than 200 gives false.
        return connection.getResponseCode() == 200;
    }
}
