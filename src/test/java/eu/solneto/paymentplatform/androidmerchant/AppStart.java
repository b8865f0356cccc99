/*
 * Launch check that runs the app under Robolectric. It starts the PlatformServer process, binds
 * MerchantController and launches the launcher activity. It then idles the main looper until the
 * first screen either starts another activity or shows a dialog, and prints which one.
 * bindController must run before launch so that the app's bindService finds the real service.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, mvn -q test -Dtest=AppStart): starts the platform stand-in, launches
 * the app through the manifest's launcher intent under Robolectric, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.startPlatform();
        Host.bindController();
        Activity splash = Host.launch();
        // Either outcome ends the wait. If neither happens within Host.idleUntil's time limit, the
        // test fails.
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When both exist, the next started activity is reported rather than the dialog. A
        // dialog's text is read through its R.id.text view.
        System.out.println(next != null ? "Screen reached: " + next.getComponent().getClassName()
                : "Dialog shown: " + ((TextView) dialog.findViewById(R.id.text)).getText());
    }
}
