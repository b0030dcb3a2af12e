/*
 * Drives the add-customer screen reached from the Electricity tile. It fills every text field,
 * picks a row in each lookup dialog and saves. It then checks the bill form that opens and the
 * customer record the server stored. The picked rows are read back as ids on the stored address
 * and identity, and the signed-in agent's own customer record is checked to be untouched.
 */
package com.fenmetor.Vistapaysmart.bills;

import android.widget.ListView;

import com.fenmetor.Vistapaysmart.Activities.CustomerAddActivity;
import com.fenmetor.Vistapaysmart.Activities.MunicipalFormActivity;
import com.fenmetor.Vistapaysmart.Activities.SearchCustomerActivity;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.sales.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerAddActivityTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
    }

    /** Opens a lookup picker and taps a row of it. */
    static void pick(CustomerAddActivity screen, int picker, int row) {
        // The picker label opens a dialog whose list is lv_operator; rows are zero-based, so row 1
        // is the second entry.
        screen.findViewById(picker).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_operator)).performItemClick(row);
    }

    @Test
    public void aNewCustomerIsCreatedAndOpensTheBillForm() {
        Bills.signIn();
        SearchCustomerActivity search = Bills.tile("Electricity");
        search.findViewById(R.id.tv_addIcon).performClick();
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class, Servers.started(CustomerAddActivity.class)).setup().get();

        Bills.type(add, R.id.et_FName, "Lakshmi");
        Bills.type(add, R.id.et_LName, "Menon");
        Bills.type(add, R.id.et_emailId, "lakshmi@mail.test");
        Bills.type(add, R.id.et_mobile, "9833333333");
        Bills.type(add, R.id.et_addressLine1, "4 Lake View");
        Bills.type(add, R.id.et_addressLine2, "Whitefield");
        Bills.type(add, R.id.et_addressLine3, "Near the park");
        Bills.type(add, R.id.et_pincode, "560066");
        Bills.type(add, R.id.et_identityNumber, "ABCDE1234F");
        Bills.type(add, R.id.et_expDate, "2030-01-31");
        pick(add, R.id.tv_addressType, 1);   // Office
        pick(add, R.id.tv_city, 1);          // Whitefield
        pick(add, R.id.tv_district, 0);      // Bengaluru Urban
        pick(add, R.id.tv_state, 0);         // Karnataka
        pick(add, R.id.tv_nationality, 0);   // India
        pick(add, R.id.tv_identityType, 1);  // PAN
        // The city label shows the picked row's name, which confirms that the dialog wrote back to
        // the form.
        assertEquals("Whitefield", Bills.text(add, R.id.tv_city));
        add.findViewById(R.id.btn_save).performClick();

        // Saving starts MunicipalFormActivity with the new customer's server id as Token.
        String token = Servers.started(MunicipalFormActivity.class).getStringExtra("Token");
        // Reset left the customer list empty, so the created customer is at index 0.
        JsonObject created = server.state.customers.get(0);
        assertEquals(created.get("id").getAsString(), token);
        assertEquals("Lakshmi", created.get("firstName").getAsString());
        JsonObject address = created.getAsJsonArray("addresses").get(0).getAsJsonObject();
        // Each asserted id is one more than the zero-based row picked in this data: rows 1 give 2
        // and rows 0 give 1.
        assertEquals(2, address.get("suburbId").getAsInt());
        assertEquals(1, address.get("cityId").getAsInt());
        assertEquals(2, address.get("addressTypeId").getAsInt());
        assertEquals(1, address.get("countryId").getAsInt());
        assertEquals(2, created.getAsJsonArray("identities").get(0).getAsJsonObject().get("identityTypeId").getAsInt());
        // Adding a customer leaves the agent's own customer, Asha, in place.
        assertEquals("Asha", server.state.agents.get(0).customer.get("firstName").getAsString());
    }
}
