/*
 * Checks the daily report and the one-day history against payments the test itself makes through
 * the app. payment runs a real dynamic payment. loadedList waits until the list has an adapter,
 * because report data arrive after the screen is built. Rows are rendered with the adapter's
 * getView and read by view id.
 */
package eu.solneto.paymentplatform.androidmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import eu.solneto.paymentplatform.androidmerchant.controller.MerchantController;
import eu.solneto.paymentplatform.androidmerchant.history.HistoryActivity;
import eu.solneto.paymentplatform.androidmerchant.reporting.ReportingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    private MerchantController controller;

    @Before
    public void setUp() throws Exception {
        Host.startPlatform();
        controller = Host.bindController();
    }

    /** A payment as the app takes it: a QR code asked on the dynamic screen, which the customer pays. */
    private void payment(String amount, String reference, int tip) throws Exception {
        // Cleared first so the wait below sees this payment's new resolution, not the previous
        // one's.
        controller.setQrCodeResolution(null);
        Host.askQrCode(amount, reference);
        Host.idleUntil(() -> controller.getQrCodeResolution() != null);
        assertTrue(Host.customerPays("qrCodeId=" + controller.getQrCodeResolution().getId() + "&tip=" + tip));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView loadedList(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listViewHistory);
        Host.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void dailyReportListsTheLastDaysLoadsMoreAndOpensADay() throws Exception {
        Host.login("deli@example.com", "pastrami");
        payment("0,1", "Order 1", 10);
        payment("0,2", "Order 2", 20);
        Activity report = Robolectric.buildActivity(ReportingActivity.class).setup().get();
        ListView list = loadedList(report);
        // Two entries: one row for today plus the "load more" footer.
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(row, R.id.tvTransactionDate));
        // 0,1 and 0,2 sum to "0.3 €". The tips 10 and 20 also show as "0.3 €", so tips are counted
        // in cents, and this screen drops trailing zeros.
        assertEquals("0.3 \u20AC", text(row, R.id.tvReportAmount));
        assertEquals("2 " + report.getString(R.string.transactions), text(row, R.id.tvNumberOfTransactions));
        assertEquals(report.getString(R.string.tipsKey) + " 0.3 \u20AC", text(row, R.id.tvReportTips));
        View footer = list.getAdapter().getView(1, null, list);
        assertEquals(report.getString(R.string.loadMoreTransactionsKey), text(footer, R.id.tvFooter));

        // Clicking the footer requests the previous week. The range runs from 14 days ago to 7
        // days ago, each day written as yyyyMMdd followed by "000000".
        list.performItemClick(footer, 1, list.getAdapter().getItemId(1));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        String to = day.format(weekAgo.getTime());
        weekAgo.add(Calendar.DATE, -7);
        Host.awaitPlatform("summary/DAILY/" + day.format(weekAgo.getTime()) + "000000/" + to + "000000");

        // Clicking today's row opens HistoryActivity with that day, in yyyy-MM-dd, as the "date"
        // extra.
        list.performItemClick(row, 0, 0);
        Intent history = shadowOf(report).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(today, history.getStringExtra("date"));
    }

    @Test
    public void dayHistoryListsThatDaysTransactions() throws Exception {
        Host.login("cafe@example.com", "espresso");
        payment("2,4", "Coffee", 0);
        payment("6", "Lunch", 0);
        Intent intent = new Intent(Host.application(), HistoryActivity.class);
        intent.putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Activity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        ListView list = loadedList(history);
        // The newest payment comes first: "6" paid after "2,4" sits at position 0. Amounts here
        // have two decimals and no space before the euro sign.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("6.00\u20AC", text(newest, R.id.tvItemAmount));
        assertEquals("Lunch", text(newest, R.id.tvItemTransactionRef));
        assertEquals("2.40\u20AC", text(list.getAdapter().getView(1, null, list), R.id.tvItemAmount));
    }
}
