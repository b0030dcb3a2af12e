package com.fenmetor.Vistapaysmart;

import android.content.Intent;
import android.os.Looper;

import com.fenmetor.Vistapaysmart.Models.Setup.Client;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.sales.SalesServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub servers the tests run against, started once per test JVM, with the app's base URL
 * setting pointed at them.
 */
public class Servers {
    private static SalesServer sales;

    public static synchronized SalesServer sales() {
        try {
            if (sales == null) {
                sales = new SalesServer().start(0);
                System.setProperty(Client.BASE_URL_SETTING, sales.url());
            }
            return sales;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app starts the given screen and returns its intent; other started intents are passed over. */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
