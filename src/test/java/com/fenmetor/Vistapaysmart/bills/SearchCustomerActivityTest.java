/*
 * Searches customers from the Municipal tile. It checks that the match list shows only the
 * matching customer and that tapping that row opens the bill form for the customer's id. A search
 * with no match must then empty the list.
 */
package com.fenmetor.Vistapaysmart.bills;

import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.MunicipalFormActivity;
import com.fenmetor.Vistapaysmart.Activities.SearchCustomerActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchCustomerActivityTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
    }

    @Test
    public void aFoundCustomerOpensTheBillFormForThatCustomer() {
        // A second customer gives the search something to leave out.
        Bills.customer(server, "Kiran", "Shah", "9811111111");
        JsonObject priya = Bills.customer(server, "Priya", "Nair", "9822222222");
        Bills.signIn();
        SearchCustomerActivity search = Bills.tile("Municipal");

        // Lowercase input still finds Priya.
        Bills.type(search, R.id.et_search, "priya");
        search.findViewById(R.id.tv_enterIcon).performClick();
        ListView list = search.findViewById(R.id.lv_customers);
        // The adapter is set only once the search response arrives.
        Servers.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // populateItems creates the row views so that getChildAt can reach them.
        shadowOf(list).populateItems();
        TextView row = list.getChildAt(0).findViewById(R.id.tv_FName);
        assertEquals("Priya", row.getText().toString());
        // The row's status text is drawn in green.
        assertEquals(search.getResources().getColor(R.color.green),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());

        shadowOf(list).performItemClick(0);
        assertEquals(priya.get("id").getAsString(), Servers.started(MunicipalFormActivity.class).getStringExtra("Token"));

        // a search that finds no one leaves no earlier customer in the list
        Bills.type(search, R.id.et_search, "nobody");
        search.findViewById(R.id.tv_enterIcon).performClick();
        // The count dropping to 0 shows the earlier result was replaced, not kept.
        Servers.waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
