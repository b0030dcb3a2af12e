package com.fenmetor.Vistapaysmart.bills;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.SearchCustomerActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import server.sales.SalesServer;

/** What the bill tests share: signing in as the app does, the dashboard's tile, a customer on the server. */
class Bills {
    /** Signs in the seeded active agent and waits for the lookups and the agent's customer. */
    static void signIn() {
        Servers.signIn("9876543210", "secret1");
    }

    /** Taps the dashboard's Municipal or Electricity tile and builds the customer search it opens. */
    static SearchCustomerActivity tile(String type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Token", "Login")).setup().get();
        Servers.waitFor(() -> Container.products.size() > 0);
        RecyclerView tiles = home.findViewById(R.id.rv_products);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 480, tiles.getMeasuredHeight());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((TextView) tiles.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(type)) tiles.getChildAt(i).performClick();
        }
        return Robolectric.buildActivity(SearchCustomerActivity.class, Servers.started(SearchCustomerActivity.class)).setup().get();
    }

    /** A customer that another session added, with an address and an identity. */
    static JsonObject customer(SalesServer server, String first, String last, String mobile) {
        JsonObject c = new JsonObject();
        c.addProperty("id", server.state.newId());
        c.addProperty("firstName", first);
        c.addProperty("lastName", last);
        c.addProperty("mobileNumber", mobile);
        c.addProperty("emailAddress", first.toLowerCase() + "@mail.test");
        JsonArray addresses = new JsonArray();
        JsonObject address = new JsonObject();
        address.addProperty("addressLine1", "12 Market Road");
        addresses.add(address);
        c.add("addresses", addresses);
        JsonArray identities = new JsonArray();
        JsonObject identity = new JsonObject();
        identity.addProperty("identityNumber", "ID-" + mobile);
        identities.add(identity);
        c.add("identities", identities);
        server.state.customers.add(c);
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
