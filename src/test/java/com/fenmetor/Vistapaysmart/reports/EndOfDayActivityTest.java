/*
 * Exercises the end-of-day report. Sales are written straight into the sales server's state, an
 * agent signs in, and the activity's list, print slip and PDF download are checked.
 * Servers.printer is opened before the activity, so the slip sent by the print icon can be read
 * back with Servers.printed. The second test moves the only sale two days back to check the empty
 * state and the refusal to print.
 */
package com.fenmetor.Vistapaysmart.reports;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.fenmetor.Vistapaysmart.Activities.EndOfDayActivity;
import com.fenmetor.Vistapaysmart.Models.EOD.SoldItem;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.PipedInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDateTime;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EndOfDayActivityTest {

    @Test
    public void todaysSalesArePrintedAndDownloaded() throws Exception {
        SalesServer server = Servers.sales();
        server.reset();
        State.Agent agent = server.state.agentById(1);
        // The expected totals add up only agent 1's two sales: quantity 2 + 1 = 3 and amount 100 +
        // 350 = 450. The sale of agent 4 below is left out of them.
        server.state.recordSale(agent, server.state.product(211), 2, new BigDecimal("100"));
        server.state.recordSale(agent, server.state.product(41), 1, new BigDecimal("350"));
        server.state.recordSale(server.state.agentById(4), server.state.product(41), 1, new BigDecimal("350"));
        Servers.signIn("9876543210", "secret1");
        PipedInputStream printer = Servers.printer();

        EndOfDayActivity eod = Robolectric.buildActivity(EndOfDayActivity.class).setup().get();
        ListView rows = eod.findViewById(R.id.lv_endOfDay);
        // The report arrives asynchronously, so the static EODItems list is read only after the
        // adapter is set.
        Servers.waitFor(() -> rows.getAdapter() != null);
        // Three entries: the two products plus a Total row at index 2.
        assertEquals(3, EndOfDayActivity.EODItems.size());
        SoldItem total = EndOfDayActivity.EODItems.get(2);
        assertEquals("Total", total.getProduct());
        assertEquals(3, total.getQuantity());
        // compareTo is used instead of equals, so a scale difference such as 450 against 450.00
        // does not fail the check.
        assertEquals(0, new BigDecimal("450").compareTo(total.getAmount()));

        eod.findViewById(R.id.tv_printIcon).performClick();
        String slip = Servers.printed(printer);
        assertTrue(slip, slip.contains("Blue ball pen (10) x2"));
        // The Total row must not appear as an item line on the slip; only the summary totals carry
        // it.
        assertTrue(slip, slip.contains("Total: ₹ 450.00") && slip.contains("Commission: ₹ 9.00") && !slip.contains("Total x"));

        eod.findViewById(R.id.tv_downloadIcon).performClick();
        // The download icon opens a popup window, and its PDF entry starts the export into the
        // public Downloads directory.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pdf).performClick();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Servers.waitFor(() -> downloads.list() != null && downloads.list().length > 0);
        // A PDF file begins with the %PDF header, so this confirms the file type without parsing
        // the file.
        assertTrue(new String(Files.readAllBytes(downloads.listFiles()[0].toPath())).startsWith("%PDF"));
    }

    @Test
    public void aDayWithoutSalesShowsTheEmptyStateAndPrintsNothing() {
        SalesServer server = Servers.sales();
        server.reset();
        // recordSale returns the sale, and its date is moved two days back, so today has no sales.
        server.state.recordSale(server.state.agentById(1), server.state.product(41), 1, new BigDecimal("350")).date = LocalDateTime.now().minusDays(2);
        Servers.signIn("9876543210", "secret1");

        EndOfDayActivity eod = Robolectric.buildActivity(EndOfDayActivity.class).setup().get();
        // Hiding the scroll view marks the end of the load, so the empty-state layout can then be
        // checked.
        Servers.waitFor(() -> eod.findViewById(R.id.sv_eod).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, eod.findViewById(R.id.ll_eod_empty).getVisibility());
        eod.findViewById(R.id.tv_printIcon).performClick();
        assertEquals("No items to print", ShadowToast.getTextOfLatestToast());
    }
}
