/*
 * Runs payments end to end against the platform started in setUp. The tests cover a dynamic
 * payment shown as a QR code that the customer pays, a static payment at a cash desk, cancelling
 * and retrying, and the status screen for each outcome. The controller from Host.bindController is
 * kept because tests read and set its QR code resolution and token directly. Host.customerPays
 * acts for the customer, and Host.awaitPlatform waits for entries such as "WAITING <id>". A
 * typical test drives a screen, waits for the platform, then builds the next screen from the
 * intent the previous one started.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.mainactivities.MainActivity;
import eu.solneto.paymentplatform.androidmerchant.status.PaymentStatusActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DynamicTransactionActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.QrCodeDisplayActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.StaticTransactionActivity;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DebugUtils;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Controller bound in setUp; tests read and replace its QR code resolution and token.
     */
    private MerchantController controller;

    @Before
    public void setUp() throws Exception {
        Host.startPlatform();
        controller = Host.bindController();
        Host.login("kiosk@example.com", "news7");
    }

    private static Intent next(Activity activity) {
        // Waits for a start rather than reading at once, because a screen starts the next one only
        // after its request completes. getNextStartedActivity then takes that intent off the
        // queue.
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String decode(Activity qr) throws Exception {
        // Reads the bitmap back out of the ImageView, so the test checks that the picture itself
        // encodes the content the controller received, not just that some image was set.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ARGB pixels go through ZXing's luminance source and hybrid binarizer into the QR reader.
        // decode throws if no readable code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Asks a QR code for the amount on the dynamic screen and opens the QR code screen it leads to. */
    private Activity qrCodeScreen(String amount) {
        // Host.askQrCode gives back the screen the request was made from, and the QR screen must
        // be the next activity it starts.
        Intent qrIntent = next(Host.askQrCode(amount, "Table 3"));
        assertEquals(QrCodeDisplayActivity.class.getName(), qrIntent.getComponent().getClassName());
        Activity qr = Robolectric.buildActivity(QrCodeDisplayActivity.class, qrIntent).setup().get();
        // Lets the QR screen finish loading before its image is decoded.
        Host.idleUntil(() -> true);
        return qr;
    }

    /**
     * Builds the status screen directly from a serialised TransactionMessage in the "transaction"
     * extra, so each outcome can be shown without running a payment.
     */
    private static Activity status(TransactionMessage transaction) throws Exception {
        Intent intent = new Intent(Host.application(), PaymentStatusActivity.class);
        intent.putExtra("transaction", Json.defaultView().writeValueAsString(transaction));
        return Robolectric.buildActivity(PaymentStatusActivity.class, intent).setup().get();
    }

    @Test
    public void dynamicPaymentShowsTheQrCodeAndTheCustomersPayment() throws Exception {
        // The amount is typed with a decimal comma. The status screen later shows it as "12.50 €",
        // so the comma counts as the decimal point and two decimals are displayed.
        Activity qr = qrCodeScreen("12,5");
        QrCodeResolutionResponse resolution = controller.getQrCodeResolution();
        assertEquals(resolution.getContent(), decode(qr));
        // The code must be listed as waiting on the platform before the customer pays it.
        Host.awaitPlatform("WAITING " + resolution.getId());
        assertTrue(Host.customerPays("qrCodeId=" + resolution.getId() + "&tip=100"));

        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, next(qr)).setup().get();
        assertEquals(status.getString(R.string.payment_successful), text(status, R.id.tvTransactionStatusStatic));
        // Only the amount is shown, without the 100 sent as tip.
        assertEquals("12.50 \u20AC", text(status, R.id.tvAmountStaticTransaction));
        assertEquals("Table 3", text(status, R.id.tvRefStatic));
        assertEquals(View.GONE, status.findViewById(R.id.btnRetryStatic).getVisibility());
    }

    @Test
    public void declinedPaymentIsRetriedWithANewQrCode() throws Exception {
        Activity qr = qrCodeScreen("4");
        String first = controller.getQrCodeResolution().getId();
        Host.awaitPlatform("WAITING " + first);
        // decline=true makes the payment fail. The status screen then shows transactionExpired
        // with a retry button.
        assertTrue(Host.customerPays("qrCodeId=" + first + "&decline=true"));
        Intent toStatus = next(qr);

        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, toStatus).setup().get();
        assertEquals(status.getString(R.string.transactionExpired), text(status, R.id.tvTransactionStatusStatic));
        status.findViewById(R.id.btnRetryStatic).performClick();
        // Retry leaves the status screen with result code 2.
        assertEquals(2, shadowOf(status).getResultCode());

        // Delivered to the QR screen, code 2 makes it ask for a new code. The test waits for the
        // id to change, then checks the new image and the platform's waiting entry.
        shadowOf(qr).receiveResult(toStatus, 2, null);
        Host.idleUntil(() -> !first.equals(controller.getQrCodeResolution().getId()));
        assertEquals(controller.getQrCodeResolution().getContent(), decode(qr));
        Host.awaitPlatform("WAITING " + controller.getQrCodeResolution().getId());
    }

    @Test
    public void emptyAmountsShowTheirDialogs() {
        Activity dynamic = Robolectric.buildActivity(DynamicTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        int shown = Host.dialogsShown();
        dynamic.findViewById(R.id.btnCreate).performClick();
        assertEquals(dynamic.getString(R.string.empty_field_amount), Host.dialogText(shown));

        Activity cashDesk = Robolectric.buildActivity(StaticTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        shown = Host.dialogsShown();
        cashDesk.findViewById(R.id.btnCreateStatic).performClick();
        // The static screen has neither an amount nor a UserRef here, so both messages appear,
        // joined by a newline.
        assertEquals(cashDesk.getString(R.string.empty_field_amount) + "\n" + cashDesk.getString(R.string.empty_field_ref),
                Host.dialogText(shown));
    }

    /**
     * UserRef is set before the screen is built, so the screen picks up that cash desk. While
     * waiting, the create button reads "cancel". The platform entry is the merchant id followed by
     * the desk: "D7" gives "M1003D7".
     */
    private Activity staticPayment(String cashDesk, String amount) {
        DebugUtils.saveString(Host.application(), "UserRef", cashDesk);
        Activity screen = Robolectric.buildActivity(StaticTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        ((EditText) screen.findViewById(R.id.etAmountStatic)).setText(amount);
        screen.findViewById(R.id.btnCreateStatic).performClick();
        assertEquals(screen.getString(R.string.cancel), text(screen, R.id.btnCreateStatic));
        Host.awaitPlatform("WAITING M1003" + cashDesk);
        return screen;
    }

    @Test
    public void staticPaymentWaitsForTheCustomerAtTheCashDesk() throws Exception {
        Activity screen = staticPayment("D7", "5");
        // The customer pays by that same service id, with a tip of 50.
        assertTrue(Host.customerPays("serviceId=M1003D7&tip=50"));
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, next(screen)).setup().get();
        assertEquals(status.getString(R.string.payment_successful), text(status, R.id.tvTransactionStatusStatic));
        assertEquals("5.00 \u20AC", text(status, R.id.tvAmountStaticTransaction));
    }

    @Test
    public void cancelledStaticPaymentEndsItsDispatch() throws Exception {
        Activity screen = staticPayment("D8", "5");
        // A second click on the same button cancels. The platform records CANCELLED, the button
        // reads "create" again, the invite text is hidden, and a later payment for that service id
        // is refused.
        screen.findViewById(R.id.btnCreateStatic).performClick();
        Host.awaitPlatform("CANCELLED M1003D8");
        assertEquals(screen.getString(R.string.create), ((Button) screen.findViewById(R.id.btnCreateStatic)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tvInviteStatic).getVisibility());
        assertFalse(Host.customerPays("serviceId=M1003D8"));
    }

    @Test
    public void screensClosedBeforeTheControllerConnectsCloseCleanly() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, DynamicTransactionActivity.class,
                StaticTransactionActivity.class, QrCodeDisplayActivity.class)) {
            // Each screen is created, started and destroyed without waiting, so teardown runs
            // before the controller connection is ready; the test passes if nothing throws.
            Robolectric.buildActivity(screen).create().start().destroy();
        }
    }

    @Test
    public void withoutASessionThePaymentScreensShowTheErrorAndStartNothing() {
        // Resetting the client and deleting the session file leaves no session, so the dynamic
        // screen shows server_error as soon as it opens.
        controller.resetClient();
        Host.application().deleteFile("jdbn54BhicvbYOs44qSD");
        int shown = Host.dialogsShown();
        Activity dynamic = Robolectric.buildActivity(DynamicTransactionActivity.class).setup().get();
        assertEquals(dynamic.getString(R.string.server_error), Host.dialogText(shown));
        ((EditText) dynamic.findViewById(R.id.etAmount)).setText("5");
        // The create clicks on both screens must complete without an exception; nothing further is
        // asserted about them.
        dynamic.findViewById(R.id.btnCreate).performClick();

        DebugUtils.saveString(Host.application(), "UserRef", "D9");
        Activity cashDesk = Robolectric.buildActivity(StaticTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        ((EditText) cashDesk.findViewById(R.id.etAmountStatic)).setText("5");
        cashDesk.findViewById(R.id.btnCreateStatic).performClick();

        // A resolution is set by hand so the QR screen has content, yet without a session it still
        // reports server_error.
        QrCodeResolutionResponse resolution = new QrCodeResolutionResponse();
        resolution.setId("Q0");
        resolution.setContent("PAY;M1003;Q0;500");
        controller.setQrCodeResolution(resolution);
        shown = Host.dialogsShown();
        Activity qr = Robolectric.buildActivity(QrCodeDisplayActivity.class).setup().get();
        assertEquals(qr.getString(R.string.server_error), Host.dialogText(shown));
    }

    @Test
    public void statusScreenShowsEachOutcomeAndLeads() throws Exception {
        // With no "transaction" extra, the status screen shows transaction_cancelled with the
        // retry button visible.
        Activity unread = Robolectric.buildActivity(PaymentStatusActivity.class).setup().get();
        assertEquals(unread.getString(R.string.transaction_cancelled), text(unread, R.id.tvTransactionStatusStatic));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.btnRetryStatic).getVisibility());

        TransactionMessage transaction = new TransactionMessage();
        transaction.setStatus("CANCELLED");
        // A CANCELLED transaction shows transactionCancelledKey both without a fail reason and
        // with one; the given reason text is not displayed.
        assertEquals(unread.getString(R.string.transactionCancelledKey), text(status(transaction), R.id.tvFailedMessageStatic));
        transaction.setFailReason("Cancelled by the merchant");
        Activity cancelled = status(transaction);
        assertEquals(cancelled.getString(R.string.transactionCancelledKey), text(cancelled, R.id.tvFailedMessageStatic));
        assertEquals(cancelled.getString(R.string.transaction_cancelled), text(cancelled, R.id.tvTransactionStatusStatic));

        transaction.setStatus("FAILED");
        transaction.setFailReason(cancelled.getString(R.string.requestTimeoutKey));
        // A FAILED transaction whose reason equals the requestTimeoutKey text counts as expired
        // and hides the date line.
        Activity expired = status(transaction);
        assertEquals(expired.getString(R.string.transactionExpired), text(expired, R.id.tvTransactionStatusStatic));
        assertEquals(expired.getString(R.string.requestTimeoutKey), text(expired, R.id.tvFailedMessageStatic));
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.tvDateMsgStatic).getVisibility());

        transaction.setFailReason("Card refused");
        // Any other FAILED reason shows as cancelled, with the reason text displayed as given.
        Activity failed = status(transaction);
        assertEquals(failed.getString(R.string.transaction_cancelled), text(failed, R.id.tvTransactionStatusStatic));
        assertEquals("Card refused", text(failed, R.id.tvFailedMessageStatic));

        failed.findViewById(R.id.btnNewStatic).performClick();
        // btnNewStatic leaves the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
        // A token is set first so that the finish button's clearing of it can be observed.
        controller.setToken("400");
        Activity finished = status(transaction);
        Host.idleUntil(() -> true);
        finished.findViewById(R.id.btnFinishStatic).performClick();
        Intent home = shadowOf(finished).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Finish returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(controller.getToken());
    }
}
