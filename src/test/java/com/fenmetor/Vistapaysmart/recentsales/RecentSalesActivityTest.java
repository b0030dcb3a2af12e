/*
 * Robolectric test of the recent-sales list against the in-process sales server. It records two
 * sales for agent 1 and signs in, then taps the top row and answers the PIN check with RESULT_OK.
 * It expects the receipt screen to open in "View" mode for the newer sale and that sale's view
 * count to rise. Printing from the receipt needs a second PIN pass. After it, the product name
 * must reach the printer stream and the sale's print count must become 1.
 */
package com.fenmetor.Vistapaysmart.recentsales;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.PinVerificationActivity;
import com.fenmetor.Vistapaysmart.Activities.RecentSalesActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesReceiptActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PipedInputStream;
import java.math.BigDecimal;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentSalesActivityTest {

    @Test
    public void aTappedSaleIsShownAfterThePinAndPrinted() {
        SalesServer server = Servers.sales();
        server.reset();
        State.Agent agent = server.state.agentById(1);
        server.state.recordSale(agent, server.state.product(41), 1, new BigDecimal("350"));
        State.Sale newest = server.state.recordSale(agent, server.state.product(22), 1, new BigDecimal("120"));
        Servers.signIn("9876543210", "secret1");
        PipedInputStream printer = Servers.printer();

        RecentSalesActivity recent = Robolectric.buildActivity(RecentSalesActivity.class).setup().get();
        ListView list = recent.findViewById(R.id.lv_recentSales);
        // The adapter is set once the server has answered, so the wait is needed: tapping before
        // both rows exist would click nothing.
        Servers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is expected to be the later sale (product 22), since that is the sale whose view
        // count is checked below.
        shadowOf(list).performItemClick(0);
        Intent pin = Servers.started(PinVerificationActivity.class);
        // This stands in for a passed PIN check; the list only moves on to the receipt when the
        // PIN activity returns RESULT_OK.
        shadowOf(recent).receiveResult(pin, Activity.RESULT_OK, null);

        Intent view = Servers.started(SalesReceiptActivity.class);
        assertEquals("View", view.getStringExtra("Token"));
        assertEquals(1, newest.viewCount);
        SalesReceiptActivity receipt = Robolectric.buildActivity(SalesReceiptActivity.class, view).setup().get();
        assertTrue(((TextView) receipt.findViewById(R.id.tv_receiptProduct)).getText().toString().contains("A4 notebook"));

        receipt.findViewById(R.id.btn_print).performClick();
        // Print starts its own PIN check, and its OK result is handed back to the receipt, not to
        // the list.
        shadowOf(receipt).receiveResult(Servers.started(PinVerificationActivity.class), Activity.RESULT_OK, null);
        assertTrue(Servers.printed(printer).contains("A4 notebook"));
        // The count is polled rather than asserted at once, like the other server-side effects in
        // these tests.
        Servers.waitFor(() -> newest.printCount == 1);
    }
}
