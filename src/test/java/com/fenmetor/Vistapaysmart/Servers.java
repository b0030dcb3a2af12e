package com.fenmetor.Vistapaysmart;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.fenmetor.Vistapaysmart.Activities.LoginActivity;
import com.fenmetor.Vistapaysmart.Activities.ValidationActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;

import com.fenmetor.Vistapaysmart.Models.Setup.Client;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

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

    /**
     * Signs in through the sign-in screen as the app does, waits for it to start ValidationActivity
     * and for what sign-in caches (the agent's customer, the lookups), and returns that intent.
     */
    public static Intent signIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent validation = started(ValidationActivity.class);
        waitFor(() -> userName.equals(Container.customerModel.getMobileNumber()) && Container.appSettingsResponse != null
                && !Container.PaymentType.isEmpty() && !Container.PeriodType.isEmpty() && !Container.suburb.isEmpty()
                && !Container.city.isEmpty() && !Container.proivince.isEmpty() && !Container.BankAccountType.isEmpty());
        return validation;
    }

    /** Installs an app that answers the intent (a camera, a scanner): its result comes back through onActivityResult. */
    public static void installApp(Intent intent, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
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

    /** Pairs a Bluetooth printer with the device and returns what will be printed on it. */
    public static PipedInputStream printer() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setEnabled(true);
            BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
            shadowOf(adapter).setBondedDevices(Collections.singleton(device));
            return shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String printed(PipedInputStream printer) {
        try {
            byte[] bytes = new byte[printer.available()];
            printer.read(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
