/*
 * Drives the sales-by-product report against seeded sales: two made today and one dated the first
 * day of the previous month. setUp signs in through ValidationActivity, starts MainActivity, then
 * waits for Container.products so that the spinners have the catalogue. open starts the report
 * with a Token extra that picks product or entity grouping. choose changes a spinner, and rows
 * flattens the list into name, count and amount strings, which the tests poll with
 * Servers.waitFor.
 */
package com.fenmetor.Vistapaysmart.reports;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesReportByProduct;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Models.Sales.DeviceEntitySalesReportResponseDto;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SalesReportByProductTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        State.Agent agent = server.state.agentById(1);
        server.state.recordSale(agent, server.state.product(211), 2, new BigDecimal("100"));
        server.state.recordSale(agent, server.state.product(212), 1, new BigDecimal("75"));
        // This sale is dated the first of the previous month. The default range still counts it
        // (Total 4 525), while Today leaves it out (Total 3 175).
        server.state.recordSale(agent, server.state.product(41), 1, new BigDecimal("350")).date = LocalDateTime.now().withDayOfMonth(1).minusMonths(1);
        Robolectric.buildActivity(ValidationActivity.class, Servers.signIn("9876543210", "secret1")).setup();
        // MainActivity is built from the intent that the sign-in just started.
        Robolectric.buildActivity(MainActivity.class, Servers.started(MainActivity.class)).setup();
        // Until the catalogue is loaded, the product spinner has no categories to offer.
        Servers.waitFor(() -> Container.products.size() > 0);
    }

    static SalesReportByProduct open(String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesReportByProduct.class).putExtra("Token", token);
        return Robolectric.buildActivity(SalesReportByProduct.class, intent).setup().get();
    }

    /** Selects a row of a spinner by its text and waits for the report to come back. */
    static List<String> choose(SalesReportByProduct report, int spinnerId, String item) {
        // Every row whose text matches is selected, so with duplicate labels the last one wins,
        // and an absent item leaves the selection as it was. The rows are returned as they stand
        // at once, so callers wait for the new report themselves.
        Spinner spinner = report.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
        return rows(report);
    }

    static List<String> rows(SalesReportByProduct report) {
        ListView list = report.findViewById(R.id.lv_salesByEntity);
        List<String> rows = new ArrayList<>();
        // A missing adapter gives an empty list instead of failing, so polls can start before the
        // first report arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            DeviceEntitySalesReportResponseDto row = (DeviceEntitySalesReportResponseDto) list.getAdapter().getItem(i);
            // Amounts are rounded to whole units, so 100.00 becomes 100, which keeps the expected
            // strings short.
            rows.add(row.getProductName() + " " + row.getSalesCount() + " " + row.getTotalSales().setScale(0, BigDecimal.ROUND_HALF_EVEN));
        }
        return rows;
    }

    @Test
    public void productReportDrillsDownTheCatalogue() {
        SalesReportByProduct report = open("Product");
        // Three products plus the Total row.
        Servers.waitFor(() -> rows(report).size() == 4);
        assertEquals(List.of("Blue ball pen (10) 2 100", "Gel pen (5) 1 75", "Rice 5 kg 1 350", "Total 4 525"), rows(report));

        choose(report, R.id.spinner_filterByproduct, "Stationery");
        choose(report, R.id.spinner_filterByproduct, "Pens");
        // Each choice narrows the spinner to the next level: category, subcategory, then a single
        // product.
        choose(report, R.id.spinner_filterByproduct, "Gel pen (5)");
        Servers.waitFor(() -> rows(report).size() == 2);
        assertEquals(List.of("Gel pen (5) 1 75", "Total 1 75"), rows(report));

        // back to Stationery on the breadcrumb, then another range: Stationery's sales, not the gel pen's
        RecyclerView flow = report.findViewById(R.id.rv_productflow);
        // After the drill-down the breadcrumb holds two entries, and tapping the first goes back
        // to Stationery.
        Servers.waitFor(() -> flow.getChildCount() == 2);
        flow.getChildAt(0).performClick();
        choose(report, R.id.spinner_filterByDate, "Today");
        Servers.waitFor(() -> !rows(report).isEmpty());
        // Only today's Stationery sales remain: 2 + 1 = 3 items and 100 + 75 = 175.
        assertEquals(List.of("Blue ball pen (10) 2 100", "Gel pen (5) 1 75", "Total 3 175"), rows(report));
    }

    @Test
    public void reportRangesAndEntities() {
        SalesReportByProduct report = open("Product");
        Servers.waitFor(() -> rows(report).size() == 4);
        choose(report, R.id.spinner_filterByDate, "Today");
        // Today drops the previous month's sale, leaving two product rows and the Total row.
        Servers.waitFor(() -> rows(report).size() == 3);
        assertEquals("Total 3 175", rows(report).get(2));

        // the entity report groups the sales by supplier
        SalesReportByProduct entity = open("Entity");
        Servers.waitFor(() -> rows(entity).size() == 3);
        // Two supplier rows and the Total row: 3 items for 175 plus 1 item for 350 give 4 and 525.
        assertEquals(List.of("Writewell 3 175", "FarmFresh 1 350", "Total 4 525"), rows(entity));
    }
}
