package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.status.PaymentStatusActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.DynamicTransactionActivity;
import eu.solneto.paymentplatform.androidmerchant.transactioncreate.QrCodeDisplayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private MerchantController controller;

    @Before
    public void setUp() throws Exception {
        Host.startPlatform();
        controller = Host.bindController();
        Host.login("kiosk@example.com", "news7");
    }

    private static Intent next(Activity activity) {
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void dynamicPaymentShowsTheQrCodeAndTheCustomersPayment() throws Exception {
        Activity dynamic = Robolectric.buildActivity(DynamicTransactionActivity.class).setup().get();
        Host.idleUntil(() -> true);
        ((EditText) dynamic.findViewById(R.id.etAmount)).setText("12,5");
        dynamic.findViewById(R.id.btnCreate).performClick();
        Intent qrIntent = next(dynamic);
        assertEquals(QrCodeDisplayActivity.class.getName(), qrIntent.getComponent().getClassName());

        Activity qr = Robolectric.buildActivity(QrCodeDisplayActivity.class, qrIntent).setup().get();
        Host.idleUntil(() -> true);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        assertEquals(controller.getQrCodeResolution().getContent(), decode(code));
        assertTrue(Host.customerPays("qrCodeId=" + controller.getQrCodeResolution().getId() + "&tip=100"));
        Intent statusIntent = next(qr);

        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, statusIntent).setup().get();
        assertEquals(status.getString(R.string.payment_successful),
                ((TextView) status.findViewById(R.id.tvTransactionStatusStatic)).getText().toString());
        assertEquals("12.50 \u20AC", ((TextView) status.findViewById(R.id.tvAmountStaticTransaction)).getText().toString());
    }
}
