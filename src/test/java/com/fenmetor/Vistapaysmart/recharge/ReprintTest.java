/*
 * Tests the Reprint row of the dashboard drawer, which opens SalesReceiptActivity with the REPRINT
 * token. That screen shows the signed-in agent's most recent sale and prints it to a Bluetooth
 * printer simulated by Robolectric shadows. setUp resets the server and signs in as agent 1. It
 * then grants BLUETOOTH_CONNECT, enables the adapter, pairs one device, and drains anything
 * already printed. sale records a product-11 sale with a given PIN and the serial "SN" plus that
 * PIN. printWithPin runs print, then the PIN check, then hands the result back. The tests cover
 * which sale is shown, the date format, the PIN requirement and the limit of two prints.
 */
package com.fenmetor.Vistapaysmart.recharge;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.PinVerificationActivity;
import com.fenmetor.Vistapaysmart.Activities.SalesReceiptActivity;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.UUID;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReprintTest {
    SalesServer server;
    BluetoothDevice printer;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Servers.sales();
        server.reset();
        main = Agent.dashboard("9876543210", "secret1");
        // The permission is granted before any adapter call so that the bonded-device lookup is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // Reading once here discards earlier output, so each later printed() call starts from what
        // the test itself caused.
        printed();
    }

    State.Sale sale(int agentId, String pin) {
        State state = server.state;
        State.Sale sale = state.recordSale(state.agentById(agentId), state.product(11), 1, new BigDecimal("100.00"));
        sale.pinCode = pin;
        // The serial is derived from the PIN, so a PIN of "2222" pairs with the serial "SN2222"
        // that the receipt is checked for.
        sale.serialNumber = "SN" + pin;
        return sale;
    }

    /** The dashboard drawer's Reprint row. */
    SalesReceiptActivity openReprint() {
        Agent.drawer(main, "Reprint");
        Intent intent = Servers.started(SalesReceiptActivity.class);
        assertEquals(Constants.REPRINT, intent.getStringExtra("Token"));
        return Robolectric.buildActivity(SalesReceiptActivity.class, intent).setup().get();
    }

    static String text(SalesReceiptActivity receipt, int id) {
        return ((TextView) receipt.findViewById(id)).getText().toString();
    }

    /** Print, then the PIN check it asks for; the check's result goes back to the receipt. */
    static void printWithPin(SalesReceiptActivity receipt, String pin) {
        receipt.findViewById(R.id.btn_print).performClick();
        ShadowActivity.IntentForResult forPin = shadowOf(receipt).getNextStartedActivityForResult();
        // Reprint uses its own request code, and the receipt acts on the PIN result only under
        // that code.
        assertEquals(Constants.PIN_VERIFICATION_REQUEST_FOR_REPRINT, forPin.requestCode);
        PinVerificationActivity check = Robolectric.buildActivity(PinVerificationActivity.class, forPin.intent).setup().get();
        ((EditText) check.findViewById(R.id.et_profilePin)).setText(pin);
        check.findViewById(R.id.btn_profilePinConfirm).performClick();
        // A rejected PIN can leave the check open, so the wait ends on either finishing or the
        // success card becoming visible.
        Servers.waitFor(() -> check.isFinishing() || check.findViewById(R.id.cv_success_pin).getVisibility() == View.VISIBLE);
        // Pressing back ends a check that is still open, so a result code exists to hand back to
        // the receipt.
        if (!check.isFinishing()) check.onBackPressed();
        shadowOf(receipt).receiveResult(forPin.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    /** What has been written to the printer's Bluetooth socket since the last call. */
    String printed() throws Exception {
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        // Only the bytes that available() reports right now are read, so the call returns what has
        // accumulated and does not block.
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void reprintShowsAndPrintsTheLastSale() throws Exception {
        // Agent 2's later sale must not be picked: the reprint is expected to show agent 1's
        // newest sale, PIN 2222.
        State.Sale first = sale(1, "1111"), last = sale(1, "2222");
        sale(2, "3333");
        last.date = LocalDateTime.of(2024, 3, 5, 14, 30);
        SalesReceiptActivity receipt = openReprint();
        Servers.waitFor(() -> text(receipt, R.id.tv_receiptPin).equals(" : 2222"));
        assertEquals(" : SN2222", text(receipt, R.id.tv_receiptSerialNumber));
        // the sale's own date, not the time of the reprint
        assertEquals(" : 05/03/2024 - 14:30", text(receipt, R.id.tv_receiptDate));
        assertEquals(" : " + last.reference, text(receipt, R.id.tv_referenceNumber));
        assertEquals(" : Prepaid", text(receipt, R.id.tv_receiptProduct));
        assertEquals(1, last.viewCount);

        // 1234 is the PIN these tests treat as correct for agent 1, and 9999 below as wrong.
        printWithPin(receipt, "1234");
        String receiptText = printed();
        // PIN, serial and reference must appear as consecutive lines in the printed text.
        assertTrue(receiptText, receiptText.contains(" : 2222\n : SN2222\n : " + last.reference + "\n"));
        Servers.waitFor(() -> last.printCount == 1);
        assertEquals(0, first.printCount);
    }

    @Test
    public void reprintRules() throws Exception {
        // no sale yet: the agent is told so
        ShadowToast.reset();
        openReprint();
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        // With no sale for the agent, the receipt screen shows the noRecentSales toast instead of
        // a receipt.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.noRecentSales), ShadowToast.getTextOfLatestToast());

        State.Sale sale = sale(1, "2222");
        SalesReceiptActivity receipt = openReprint();
        Servers.waitFor(() -> text(receipt, R.id.tv_receiptPin).equals(" : 2222"));

        // a wrong PIN prints nothing
        printWithPin(receipt, "9999");
        assertEquals("", printed());

        // printed at most twice
        printWithPin(receipt, "1234");
        printWithPin(receipt, "1234");
        Servers.waitFor(() -> sale.printCount == 2);
        // Splitting on the PIN line gives one more piece than there are matches: two prints give
        // three pieces, so 3 - 1 = 2.
        assertEquals(2, printed().split(" : 2222").length - 1);
        // The third pass still goes through the PIN check, but nothing reaches the printer, the
        // count stays at 2 and the print button ends up hidden.
        printWithPin(receipt, "1234");
        assertEquals(View.GONE, receipt.findViewById(R.id.btn_print).getVisibility());
        assertEquals("", printed());
        assertEquals(2, sale.printCount);
    }
}
