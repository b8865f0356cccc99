package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DebugUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Host.startPlatform();
        Host.bindController();
    }

    @Test
    public void firstLoginSavesTheSessionAndOpensTheMainScreen() throws Exception {
        Activity login = Robolectric.buildActivity(MerchantLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("shop@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        Host.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null
                && login.getFileStreamPath("jdbn54BhicvbYOs44qSD").exists());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M1001", DebugUtils.loadString(login, "CN"));
        assertTrue(DebugUtils.isTrue(login, "Accept_tips"));
    }
}
