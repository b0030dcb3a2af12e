/*
 * Follows a change of delivery address from the cart. The address list is opened, a new address is
 * added through cascading pickers, then edited, chosen and paid to. The static helpers pick and
 * saved drive the pickers and wait out each save, and the list is paused and resumed after each
 * save so that it reloads. Finally the cart's total, the order the sales server recorded and the
 * customer's stored address count confirm that the chosen address was used.
 */
package com.fenmetor.Vistapaysmart.sales;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmetor.Vistapaysmart.Activities.AddAddressActivity;
import com.fenmetor.Vistapaysmart.Activities.AddressListActivity;
import com.fenmetor.Vistapaysmart.Activities.CartActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.sales.SalesRoutes;
import server.sales.SalesServer;

import static com.fenmetor.Vistapaysmart.sales.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: from the cart, add a delivery address with the cascading pickers, edit it, choose it, and deliver there. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        Shop.signIn("9876543210", "secret1");
    }

    @Test
    public void addEditAndChooseTheDeliveryAddress() throws Exception {
        // The last argument 0 leaves one unit in the cart. The address shown at first is the
        // customer's existing one.
        CartActivity cart = Shop.toCart("Stationery", new String[]{"Pens", "Blue ball pen (10)"}, 0);
        assertTrue(text(cart, R.id.tv_address).contains("12 MG Road"));
        cart.findViewById(R.id.tv_changeAddress).performClick();
        // Robolectric does not launch activities itself, so the list is built from the intent the
        // cart just started.
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class, Servers.started(AddressListActivity.class)).setup();

        list.get().findViewById(R.id.tv_addIcon).performClick();
        AddAddressActivity add = Shop.next(AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("Asha shop");
        ((EditText) add.findViewById(R.id.et_mobileNo)).setText("9876543210");
        ((EditText) add.findViewById(R.id.et_flatNo)).setText("4 Baner Road");
        ((EditText) add.findViewById(R.id.et_locality)).setText("Baner");
        ((EditText) add.findViewById(R.id.et_pincodeo)).setText("411045");
        // The pickers are filled from country down to city, each one after the choice it depends
        // on.
        pick(add, R.id.tv_nationality, "India");
        pick(add, R.id.tv_state, "Maharashtra");
        pick(add, R.id.tv_district, "Pune");
        pick(add, R.id.tv_city, "Pune");
        add.findViewById(R.id.btn_addAddress).performClick();
        // The test must not go on until the save has finished and the screen has closed.
        saved(add);
        // Pausing and resuming the list makes it reload the addresses, which now include the new
        // one.
        list.pause().resume();

        // edit the new address, then choose it
        View row = Shop.row(list.get().findViewById(R.id.rv_addresses), "Baner");
        // The row's address is tapped first. The row is then looked up again by its locality text
        // before Edit is tapped.
        row.findViewById(R.id.tv_address).performClick();
        Shop.row(list.get().findViewById(R.id.rv_addresses), "Baner").findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = Shop.next(AddAddressActivity.class);
        // The edit screen opens filled with the saved values.
        assertEquals("Asha shop", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("Asha Rao (shop)");
        edit.findViewById(R.id.btn_addAddress).performClick();
        saved(edit);
        list.pause().resume();
        // The radio button marks the edited address as the one to deliver to before Proceed.
        Shop.row(list.get().findViewById(R.id.rv_addresses), "Baner").findViewById(R.id.rb).performClick();
        list.get().findViewById(R.id.btn_proceed).performClick();

        // back in the cart: delivery outside the seller's state costs 80
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cart);
        // The cart reloads its address and delivery charge on resume: 50 for one pen plus 80 gives
        // 130.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cart);
        Servers.waitFor(() -> text(cart, R.id.tv_total).equals("Total : " + Constants.CURRENCY + "130"));
        assertTrue(text(cart, R.id.tv_address).contains("4 Baner Road"));
        PaymentActivity pay = Shop.checkout(cart);
        pay.findViewById(R.id.cb_wallet).performClick();
        Servers.waitFor(() -> text(pay, R.id.tv_balanceHint).equals("You can proceed to pay"));
        pay.findViewById(R.id.btn_pay).performClick();
        Shop.summary();
        // One order is expected, so the first value in the orders map is the one just placed.
        SalesRoutes.Order order = server.state.area(SalesRoutes.Data.class).orders.values().iterator().next();
        assertEquals("Asha Rao (shop)", order.address.get("name").getAsString());
        // The saved province is the one chosen with the state picker.
        assertEquals(2, order.address.get("provinceId").getAsInt());
        // Two addresses: the original one and the new one. The edit changed the new address in
        // place instead of adding a third.
        assertEquals(2, server.state.agents.get(0).customer.getAsJsonArray("addresses").size());
    }

    /** Opens a picker and taps the row with the name. */
    static void pick(AddAddressActivity screen, int field, String name) {
        // The picker opens as a dialog. Its list holds BaseModel items, compared by name, and the
        // first match is tapped; if no row matches, an AssertionError names the missing entry.
        screen.findViewById(field).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_operator);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((com.fenmetor.Vistapaysmart.Models.Setup.BaseModel) rows.getAdapter().getItem(i)).getName())) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Waits for the save, the customer's reload and the screen closing 2 s later. */
    static void saved(AddAddressActivity screen) {
        // Each poll advances the main looper by 100 ms, so the screen's delayed finish is reached
        // while the test waits.
        Servers.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
        // The count of two holds after both the add and the edit, because the edit does not change
        // it.
        Servers.waitFor(() -> Container.customerModel.getAddresses() != null && Container.customerModel.getAddresses().size() == 2);
    }
}
