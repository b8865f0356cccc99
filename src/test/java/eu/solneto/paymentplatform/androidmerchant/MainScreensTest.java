/*
 * Exercises the screens reached after login: both main screens and their buttons, the disconnect
 * and preferences menu entries, and the cash-desk reference dialog. Every test logs in as the same
 * merchant in setUp. Before building a screen, a test writes preferences through DebugUtils to put
 * it in the state it needs. Navigation is checked by the class name of the next started intent.
 * Results between screens are delivered by hand with receiveResult, since Robolectric records
 * started activities without running them.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity2;
import eu.solneto.paymentplatform.androidmerchant.preferences.PreferencesActivity;
import eu.solneto.paymentplatform.androidmerchant.reporting.ReportingActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DialogRefActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DynamicTransactionActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.StaticTransactionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DebugUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Before
    public void setUp() throws Exception {
        Host.startPlatform();
        Host.bindController();
        Host.login("shop@example.com", "secret");
    }

    /**
     * Clicks the button and takes the intent it started; getNextStartedActivity removes it from
     * the queue, so repeated calls on one activity each see the following start.
     */
    private static String opened(Activity from, int button) {
        from.findViewById(button).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreensOpenTheirJobsAndShowTheCashDesk() {
        // UserRef holds the cash-desk label that MainActivity shows in tvCashDesk.
        DebugUtils.saveString(Host.application(), "UserRef", "Desk 4");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Desk 4", ((TextView) main.findViewById(R.id.tvCashDesk)).getText().toString());
        assertEquals(StaticTransactionActivity.class.getName(), opened(main, R.id.btnTransactionStatic));
        assertEquals(DynamicTransactionActivity.class.getName(), opened(main, R.id.btnTransactionDynamic));
        assertEquals(ReportingActivity.class.getName(), opened(main, R.id.btnReport));

        // Clearing UserRef must hide the label on MainActivity2. With Static off, its single
        // transaction button opens the dynamic screen.
        DebugUtils.saveString(Host.application(), "UserRef", null);
        DebugUtils.saveBool(Host.application(), "Static", false);
        Activity main2 = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(View.GONE, main2.findViewById(R.id.tvCashDesk2).getVisibility());
        assertEquals(DynamicTransactionActivity.class.getName(), opened(main2, R.id.btnTransaction2));
        assertEquals(ReportingActivity.class.getName(), opened(main2, R.id.btnReporting2));
    }

    @Test
    public void disconnectAsksThenSendsToLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued work settle before the menu is used.
        Host.idleUntil(() -> true);
        int shown = Host.dialogsShown();
        // Menu item 3 is disconnect. Confirming its dialog clears isAuthenticated, starts the
        // login screen and finishes the main screen.
        shadowOf(main).clickMenuItem(3);
        assertEquals(main.getString(R.string.deletAccountConfirmationKey), Host.dialogText(shown));
        Host.messageDialog(shown).findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(DebugUtils.isTrue(main, "isAuthenticated"));
        assertEquals(MerchantLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void preferencesKeepOnePaymentTypeAndSwitchTheMainScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu item 2 opens preferences. The intent is kept so the result can later be delivered
        // for that same request.
        shadowOf(main).clickMenuItem(2);
        Intent toPreferences = shadowOf(main).getNextStartedActivity();
        Activity preferences = Robolectric.buildActivity(PreferencesActivity.class, toPreferences).setup().get();
        assertEquals("v.1.0", ((TextView) preferences.findViewById(R.id.tvVersion)).getText().toString());

        ((CheckBox) preferences.findViewById(R.id.cbStatic)).setChecked(false);
        ((CheckBox) preferences.findViewById(R.id.cbDynamic)).setChecked(false);
        // Unchecking both payment types is refused for the last one. Dynamic is set back on, its
        // box re-checked and a toast shown, so one type stays selected.
        assertFalse(DebugUtils.isTrue(preferences, "Static"));
        assertTrue(DebugUtils.isTrue(preferences, "Dynamic"));
        assertTrue(((CheckBox) preferences.findViewById(R.id.cbDynamic)).isChecked());
        assertEquals(preferences.getString(R.string.payment_type_msg), ShadowToast.getTextOfLatestToast());
        ((CheckBox) preferences.findViewById(R.id.cbAmountType)).setChecked(true);
        assertTrue(DebugUtils.isTrue(preferences, "Entering_Amount"));

        // Back leaves preferences with RESULT_OK. Delivering that to MainActivity makes it start
        // MainActivity2, because Static is now off, and finish itself.
        preferences.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(preferences).getResultCode());
        shadowOf(main).receiveResult(toPreferences, Activity.RESULT_OK, null);
        assertEquals(MainActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // With Static on again, the same preferences round-trip from MainActivity2 leads back to
        // MainActivity.
        DebugUtils.saveBool(main, "Static", true);
        Activity main2 = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shadowOf(main2).clickMenuItem(2);
        shadowOf(main2).receiveResult(shadowOf(main2).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(main2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashDeskReferenceNeedsThePasswordAndIsSavedInPreferences() {
        Activity preferences = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // The reference is edited in DialogRefActivity, started from preferences for a result.
        preferences.findViewById(R.id.btnEditRef).performClick();
        Intent toDialog = shadowOf(preferences).getNextStartedActivity();
        assertEquals(DialogRefActivity.class.getName(), toDialog.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(DialogRefActivity.class, toDialog).setup().get();
        EditText reference = (EditText) dialog.findViewById(R.id.etNewRef);
        EditText password = (EditText) dialog.findViewById(R.id.etPasswordRef);

        int shown = Host.dialogsShown();
        // With both fields empty, the empty_field dialog appears.
        dialog.findViewById(R.id.btnConfirmRef).performClick();
        assertEquals(dialog.getString(R.string.empty_field), Host.dialogText(shown));
        reference.setText("Desk 9");
        password.setText("000000");
        shown = Host.dialogsShown();
        dialog.findViewById(R.id.btnConfirmRef).performClick();
        // A refused password shows wrong_password and keeps the dialog open so the user can retry.
        assertEquals(dialog.getString(R.string.wrong_password), Host.dialogText(shown));
        assertFalse(dialog.isFinishing());

        // With the accepted password the dialog finishes and returns the new reference under the
        // extra "useref". Passing that result to preferences stores it as UserRef and puts it in
        // etUserRefStatic.
        password.setText("329576");
        dialog.findViewById(R.id.btnConfirmRef).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("Desk 9", shadowOf(dialog).getResultIntent().getStringExtra("useref"));
        shadowOf(preferences).receiveResult(toDialog, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals("Desk 9", DebugUtils.loadString(preferences, "UserRef"));
        assertEquals("Desk 9", ((EditText) preferences.findViewById(R.id.etUserRefStatic)).getText().toString());
    }
}
