/*
 * Robolectric tests of which screen the activity returned by Host.launch leads to, with
 * Host.bindController run before each test and the platform started or stopped by Host. When the
 * platform is unreachable, a dialog shows the server error text and its OK button finishes that
 * activity. When it is reachable, a first launch opens MerchantLoginActivity, and a launch after
 * Host.login opens MainActivity.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.bindController();
    }

    /**
     * Waits until the activity has started another one, then returns that intent's target class
     * name. Peek only looks at the queued intent, while get also removes it, so the next call sees
     * a later start.
     */
    private static String nextScreen(Activity activity) {
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void unreachablePlatformShowsTheDialogThatClosesTheSplashScreen() throws Exception {
        Host.stopPlatform();
        Activity splash = Host.launch();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.server_error), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeredDeviceOpensLoginOnAFreshInstallAndTheMainScreenWithASession() throws Exception {
        Host.startPlatform();
        assertEquals(MerchantLoginActivity.class.getName(), nextScreen(Host.launch()));
        Host.login("shop@example.com", "secret");
        assertEquals(MainActivity.class.getName(), nextScreen(Host.launch()));
    }
}
