/*
 * Boots both stub servers, points the app at them through system properties, seeds one device
 * record, then opens the sign-in screen and prints its visible text depth-first.
 */
package com.fenmetor.Vistapaysmart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.LoginActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.quote.QuoteServer;

/**
 * The start command (./start): starts the stub servers, launches the app's launcher screen under
 * Robolectric with the base URLs pointed at them, and prints what the screen shows. Not a test:
 * surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Servers.sales() starts the sales server on its first call and sets the sales base URL
        // property, so it has to run before any screen is built.
        System.out.println("sales server: " + Servers.sales().url());
        QuoteServer quote = QuoteServer.start();
        // Set before the screen is built, because RestClient reads this property only once, when
        // it first builds and caches its Retrofit.
        System.setProperty("vistapaysmart.quote.url", quote.url());
        System.out.println("quote server: " + quote.url());
        Map<String, Object> device = new HashMap<>();
        device.put("name", "Counter device 1");
        device.put("lat", 12.9716);
        device.put("lon", 77.5946);
        device.put("location", "MG Road, Bengaluru");
        device.put("time", "09:30");
        // push() adds the record under a newly generated key below DEVICES/1, so each run appends
        // another device instead of replacing one.
        FirebaseDatabase.getInstance().getReference(Constants.DEVICES).child("1").push().setValue(device);
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // Returning here skips the whole subtree of a hidden or gone view, because the recursion
        // below is never reached.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is tested first because it is also a TextView. It prints even when empty, as
        // [text] (hint), while other text views print only when they have text.
        if (view instanceof EditText) {
            EditText e = (EditText) view;
            System.out.println("[" + e.getText() + "] (" + e.getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
