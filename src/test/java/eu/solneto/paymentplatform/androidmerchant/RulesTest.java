/*
 * Tests rules shared across screens without starting the platform. It covers how
 * ServerResponseHandler turns error replies into dialog text, how errors and unreadable results
 * reach a screen that handles them itself, and how EditTextAmount formats amounts. setUp only
 * binds the controller. Replies are hand-built Messages carrying either a JSON
 * GenericResponseMessage under "error" or raw text under "result".
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import eu.solneto.digicash.client.androidlibrary.merchant.EditTextAmount;
import eu.solneto.paymentplatform.androidmerchant.login.MerchantLoginActivity;
import eu.solneto.paymentplatform.androidmerchant.status.PaymentStatusActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DynamicTransactionActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.StaticTransactionActivity;
import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;
import eu.solneto.paymentplatform.messages.json.Json;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DebugUtils;
import unnamed.ServerResponseHandler;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        Host.bindController();
    }

    /**
     * Builds a Message with the given what and a single string in its data bundle, the form
     * handleMessage reads.
     */
    private static Message reply(int what, String key, String value) {
        Message message = Message.obtain();
        message.what = what;
        Bundle data = new Bundle();
        data.putString(key, value);
        message.setData(data);
        return message;
    }

    /**
     * Serialises an error response with Json.defaultView, so the handler parses the same shape it
     * gets from the server; chancesLeft may be null.
     */
    private static String error(String code, String text, Long chancesLeft) throws Exception {
        GenericResponseMessage<Object> response = new GenericResponseMessage<Object>();
        response.setErrorCode(code);
        response.setExceptionMessage(text);
        response.setChancesLeft(chancesLeft);
        return Json.defaultView().writeValueAsString(response);
    }

    @Test
    public void errorCodesReachTheScreenWithTheirText() throws Exception {
        Activity login = Robolectric.buildActivity(MerchantLoginActivity.class).setup().get();
        ServerResponseHandler handler = new ServerResponseHandler(login, (MerchantLoginActivity) login);
        // Each row holds code, server text, chances left and expected dialog text. Codes 0, 204,
        // 400 and 99 show the server text when it is given. Code 0 without text falls back to
        // server_error, and 400 without text to someFieldsFailedValidationKey. Code 1 shows the
        // chances count when present, otherwise a fixed message. Codes 4, 5, 203, 402, 403 and 11
        // show their own resource and ignore the text "x".
        Object[][] cases = {
            {"0", "Platform down", null, "Platform down"},
            {"0", null, null, login.getString(R.string.server_error)},
            {"1", "Wrong password", 2L, "Authentication failed. Chances left: 2"},
            {"1", "Wrong password", null, login.getString(R.string.yourAuthenticationFailedKey2)},
            {"4", "x", null, login.getString(R.string.maximumPincodeEnteredKey)},
            {"5", "x", null, login.getString(R.string.accountBlockedKey)},
            {"203", "x", null, login.getString(R.string.weeklyLimitReachedKey)},
            {"204", "Refused by the bank", null, "Refused by the bank"},
            {"400", null, null, login.getString(R.string.someFieldsFailedValidationKey)},
            {"400", "Amount too large", null, "Amount too large"},
            {"402", "x", null, login.getString(R.string.transactionCancelledForMerchantNotValidatedKey)},
            {"403", "x", null, login.getString(R.string.invalidQrCodeScannedKey)},
            {"11", "x", null, login.getString(R.string.requestTimeoutKey)},
            {"99", "Something else", null, "Something else"},
        };
        for (Object[] c : cases) {
            int shown = Host.dialogsShown();
            handler.handleMessage(reply(1, "error", error((String) c[0], (String) c[1], (Long) c[2])));
            // The failure message names the code, so a failing row can be identified.
            assertEquals("code " + c[0], c[3], Host.dialogText(shown));
        }
        int shown = Host.dialogsShown();
        // A result that is not JSON falls back to server_error.
        handler.handleMessage(reply(1, "result", "not json"));
        assertEquals(login.getString(R.string.server_error), Host.dialogText(shown));
        shown = Host.dialogsShown();
        // So does an error that is plain text rather than JSON.
        handler.handleMessage(reply(1, "error", login.getString(R.string.server_error)));
        assertEquals(login.getString(R.string.server_error), Host.dialogText(shown));
    }

    @Test
    public void errorsAndMessagesReachTheHookAScreenOverrides() throws Exception {
        Intent intent = new Intent(Host.application(), PaymentStatusActivity.class);
        // A minimal SUCCESS transaction is enough for the status screen to set up.
        intent.putExtra("transaction", "{\"status\":\"SUCCESS\"}");
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, intent).setup().get();
        ServerResponseHandler handler = new ServerResponseHandler(status, (PaymentStatusActivity) status);
        // Here the outcome surfaces as an alert dialog, so it is read with ShadowAlertDialog
        // rather than Host.dialogText.
        handler.handleMessage(reply(6, "error", error("5", null, null)));
        assertEquals(status.getString(R.string.accountBlockedKey), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        handler.handleMessage(reply(8, "result", "{"));
        assertEquals(status.getString(R.string.server_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void amountsAreFormattedOnFocusLossOrTypedAsCents() {
        // formatText rounds to two decimals, "3.456" giving "3.46", and leaves empty text empty.
        assertEquals("", DebugUtils.formatText(""));
        assertEquals("3.46", DebugUtils.formatText("3.456"));
        Activity dynamic = Robolectric.buildActivity(DynamicTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        EditTextAmount amount = (EditTextAmount) dynamic.findViewById(R.id.etAmount);
        amount.setText("12,5");
        // Losing focus formats the typed value, so "12,5" becomes "12.50".
        amount.getOnFocusChangeListener().onFocusChange(amount, false);
        assertEquals("12.50", amount.getText().toString());

        // With Entering_Amount on, the static amount field treats typed digits as cents: 1, 2, 3,
        // 4 give "12.34".
        DebugUtils.saveBool(Host.application(), "Entering_Amount", true);
        Activity cashDesk = Robolectric.buildActivity(StaticTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        EditTextAmount cents = (EditTextAmount) cashDesk.findViewById(R.id.etAmountStatic);
        for (char digit : "1234".toCharArray()) {
            cents.getText().append(digit);
        }
        assertEquals("12.34", cents.getText().toString());
        // Deleting the last character shifts the value back a digit, giving "1.23".
        cents.getText().delete(cents.length() - 1, cents.length());
        assertEquals("1.23", cents.getText().toString());
        // Clearing the field leaves it empty rather than showing a zero amount.
        cents.setText("");
        cents.setText("");
        assertEquals("", cents.getText().toString());
        // Nine digits give "1234567.89", with the last two always as the cents.
        for (char digit : "123456789".toCharArray()) {
            cents.getText().append(digit);
        }
        assertEquals("1234567.89", cents.getText().toString());
    }
}
