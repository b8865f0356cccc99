/*
 * Drives the merchant login screen and checks what a login leaves behind: the main screen it
 * starts, the stored common name, merchant id and flags, and the session file in app storage. Each
 * test starts the platform and binds the controller first. submit fills in and clicks a fresh
 * login form. session reads the stored file, so a test can compare its bytes before and after a
 * second login. Outcomes are polled with Host.idleUntil because they are not in place as soon as
 * the button is clicked.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DebugUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Name of the session file in the app's files directory; its bytes are compared to tell a kept
     * session from a replaced one.
     */
    private static final String SESSION = "jdbn54BhicvbYOs44qSD";

    @Before
    public void setUp() throws Exception {
        Host.startPlatform();
        Host.bindController();
    }

    /**
     * Builds a fresh, fully set-up login activity on every call, so each submission has its own
     * activity whose started intents and finishing state can be inspected separately.
     */
    private static Activity submit(String mail, String password) {
        Activity login = Robolectric.buildActivity(MerchantLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(mail);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static byte[] session() throws Exception {
        // Files.readAllBytes throws when the file is missing, which is why the polling loop in
        // otherCommonNameDropsTheSessionAndLogsInAgain catches exceptions and treats them as "not
        // yet changed".
        return Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(SESSION).toPath());
    }

    @Test
    public void firstLoginSavesTheSessionAndOpensTheMainScreen() throws Exception {
        Activity login = submit("shop@example.com", "secret");
        // Waits for both the next screen to be started and the session file to be non-empty, so
        // the assertions below never read a half-finished login.
        Host.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null && login.getFileStreamPath(SESSION).length() > 0);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("M1001", DebugUtils.loadString(login, "CN"));
        assertEquals("M1001", DebugUtils.loadString(login, "MerchantID"));
        assertTrue(DebugUtils.isTrue(login, "isAuthenticated"));
        assertTrue(DebugUtils.isTrue(login, "Accept_tips"));
    }

    @Test
    public void sameCommonNameKeepsTheSavedSession() throws Exception {
        // Host.login creates the saved session first; logging in again as the same merchant must
        // leave its bytes exactly as they were.
        Host.login("shop@example.com", "secret");
        byte[] saved = session();
        Activity login = submit("shop@example.com", "secret");
        Host.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertArrayEquals(saved, session());
        assertEquals("M1001", DebugUtils.loadString(login, "CN"));
    }

    @Test
    public void otherCommonNameDropsTheSessionAndLogsInAgain() throws Exception {
        Host.login("shop@example.com", "secret");
        byte[] saved = session();
        Activity login = submit("bakery@example.com", "bread42");
        // Switching to a different merchant must store M1002, finish the login screen and write a
        // new non-empty session file.
        Host.idleUntil(() -> "M1002".equals(DebugUtils.loadString(login, "CN")) && login.isFinishing()
                && login.getFileStreamPath(SESSION).length() > 0);
        // The file can exist but still hold the old bytes, so this waits separately until its
        // content differs from the saved copy.
        Host.idleUntil(() -> {
            try {
                return !Arrays.equals(saved, session());
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("M1002", DebugUtils.loadString(login, "MerchantID"));
        // Unlike M1001, whose Accept_tips is true, this merchant's flag comes back false.
        assertFalse(DebugUtils.isTrue(login, "Accept_tips"));
    }

    @Test
    public void emptyFieldAndRefusedPasswordsShowTheirDialogs() throws Exception {
        // The dialog count is taken before each submit and passed to Host.dialogText, so each
        // check reads the dialog raised by its own attempt and not an earlier one.
        int shown = Host.dialogsShown();
        Activity login = submit("", "secret");
        assertEquals(login.getString(R.string.empty_field), Host.dialogText(shown));

        shown = Host.dialogsShown();
        submit("cafe@example.com", "wrong");
        // A refused password that carries a chances count shows that count in the text, here 2.
        assertEquals("Authentication failed. Chances left: 2", Host.dialogText(shown));

        shown = Host.dialogsShown();
        submit("nobody@example.com", "secret");
        assertEquals(login.getString(R.string.yourAuthenticationFailedKey2), Host.dialogText(shown));
        // An unknown merchant gets the fixed failure text, and no session file is created.
        assertFalse(login.getFileStreamPath(SESSION).exists());

        // a certificate that cannot be stored is reported, and no session is kept
        shown = Host.dialogsShown();
        // The certificate is valid Base64 but its content is not a key store, and the response is
        // handed straight to onMerchantResponse, so the test reaches the storing step without a
        // server reply.
        MerchantResponseMessage unstorable = new MerchantResponseMessage();
        unstorable.setCommonName("M1001");
        unstorable.setCertificate(Base64.getEncoder().encodeToString("not a key store".getBytes()));
        unstorable.setCertificatePassword("secret");
        ((MerchantLoginActivity) submit("nobody@example.com", "secret")).onMerchantResponse(unstorable);
        assertEquals(login.getString(R.string.keystore_error),
                ((TextView) Host.messageDialog(shown).findViewById(R.id.text)).getText().toString());
        assertFalse(login.getFileStreamPath(SESSION).exists());

        // a successful login gives the merchant the full chances again
        Host.login("cafe@example.com", "espresso");
    }
}
