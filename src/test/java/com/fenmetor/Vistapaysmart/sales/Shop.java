package com.fenmetor.Vistapaysmart.sales;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.CartActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Activities.ProductDetailsActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps through the sales screens as a user does; shared by the sales tests. */
class Shop {
    static MainActivity main;
    static ProductDetailsActivity details;

    /** Signs in on the login screen and goes on to the dashboard, with the customer and lookups loaded. */
    static void signIn(String user, String password) {
        Robolectric.buildActivity(ValidationActivity.class, Servers.signIn(user, password)).setup();
        main = next(MainActivity.class);
    }

    /** Taps the dashboard's catalogue tile. */
    static SalesActivity catalogue(String root) {
        RecyclerView tiles = main.findViewById(R.id.rv_products);
        Servers.waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        tap(tiles, root);
        return next(SalesActivity.class);
    }

    /** Taps the row showing the text in a list. */
    static void tap(ViewGroup list, String text) {
        row(list, text).performClick();
    }

    /** The row showing the text in a list (after laying it out). */
    static View row(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The TextView under root whose text contains the given text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Builds the screen the app has just started, with the intent it was given. */
    static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, Servers.started(screen)).setup().get();
    }

    /** The sale summary popup once PaymentActivity shows it. */
    static Dialog summary() {
        Dialog[] found = new Dialog[1];
        Servers.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_ref) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Catalogue → product → details (stock checked, plus tapped) → add to cart. */
    static CartActivity toCart(String root, String[] path, int plus) {
        SalesActivity sales = catalogue(root);
        for (String name : path) tap(sales.findViewById(R.id.rv_product), name);
        sales.findViewById(R.id.btn_salesGo).performClick();
        details = next(ProductDetailsActivity.class);
        Servers.waitFor(() -> !text(details, R.id.tv_stockMsg).isEmpty());
        for (int i = 0; i < plus; i++) details.findViewById(R.id.tv_plusIcon).performClick();
        details.findViewById(R.id.btn_addToCart).performClick();
        CartActivity cart = next(CartActivity.class);
        Servers.waitFor(() -> Container.deliveryDetailsResponse != null);
        return cart;
    }

    /** The cart's checkout, waiting for PaymentActivity's delivery details. */
    static PaymentActivity checkout(CartActivity cart) {
        cart.findViewById(R.id.btn_checkout).performClick();
        PaymentActivity pay = next(PaymentActivity.class);
        Servers.waitFor(() -> Container.salesOrderCustomerModel.getExpectedDeliveryDate() != null);
        return pay;
    }
}
