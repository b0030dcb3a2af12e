/*
 * Drives the wallet features from the dashboard against the sales test server: PIN-gated balances,
 * printing a slip over Bluetooth, statements with period filters and file downloads, transaction
 * history by date, and transfers and parking fees paid to a scanned reference. Each test starts
 * from a reset server with the first agent signed in, and an app registered for the scan action.
 * Scans are answered by finding the scan request among the screen's requests for a result and
 * returning a SCAN_RESULT extra. Assertions check both the screen text and the server's wallet and
 * ledger.
 */
package com.fenmetor.Vistapaysmart.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.ParkingActivity;
import com.fenmetor.Vistapaysmart.Activities.PinVerificationActivity;
import com.fenmetor.Vistapaysmart.Activities.TransactionHiostoryActivity;
import com.fenmetor.Vistapaysmart.Activities.TransferActivity;
import com.fenmetor.Vistapaysmart.Activities.WalletActivity;
import com.fenmetor.Vistapaysmart.Activities.WalletStatementActivity;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.UUID;

import server.sales.SalesServer;
import server.sales.State;
import server.sales.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * These are reference numbers used as scanned codes. The first belongs to the signed-in agent,
     * which is how transferRefusals produces a transfer to self.
     */
    static final String ASHA = "VPS0000001", RAVI = "VPS0000002";
    SalesServer server;
    State.Agent asha;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        // The agent record is kept so tests can seed its ledger with credit and debit and read its
        // wallet directly.
        asha = server.state.agentByUserName("9876543210");
        Servers.signIn("9876543210", "secret1");
        // a Barcode Scanner app is installed; its result comes back through onActivityResult
        Servers.installApp(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), "com.google.zxing.client.android");
        ShadowToast.reset();
    }

    static void scan(Activity screen, String contents) {
        Intent request;
        // Requests for a result are taken in the order they were started, skipping any that are
        // not scans, such as the PIN check.
        do {
            request = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!"com.google.zxing.client.android.SCAN".equals(request.getAction()));
        // Answers with RESULT_OK and the contents under SCAN_RESULT, the key that scanner results
        // carry.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Takes any root view, so rows built by an adapter can be read the same way as whole screens.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Clearing after each match stops the next wait from passing on the same toast, which the
        // refusal loop depends on.
        ShadowToast.reset();
    }

    /** The dashboard as sign-in leaves it. */
    static MainActivity home() {
        // Passes the same "Login" token extra that the validation step gives the dashboard after
        // sign-in.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Token", "Login")).setup().get();
    }

    /** Opens the screen the app has just started. */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, Servers.started(screen)).setup().get();
    }

    /** Taps the dashboard's product tile of that name. */
    static void tile(MainActivity home, String name) {
        Servers.waitFor(() -> !Container.products.isEmpty());
        for (int i = 0; i < Container.products.size(); i++) {
            // Products load in the background, hence the wait above. Each product with a matching
            // name is selected by index through onProductselect instead of by tapping its tile
            // view.
            if (Container.products.get(i).getName().equals(name)) home.onProductselect(i);
        }
    }

    static void choose(android.widget.AbsListView list, int position) {
        // Builds a fresh row view for the position and clicks it, so the item listener runs
        // without laying out the list. The position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static void idleLayout() {
        // Moves the main looper 50 ms ahead so that posted work, such as spinner selection
        // callbacks and showing a snackbar, runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void walletShowsBalancesAfterPinAndPrintsASlip() throws Exception {
        // Grants the permission, enables the adapter and bonds a single device, which the print
        // tap is expected to write to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));

        MainActivity home = home();
        GridView cards = home.findViewById(R.id.gv_menu);
        // Item 1 of the dashboard grid is the wallet card.
        choose(cards, 1);
        WalletActivity wallet = open(WalletActivity.class);
        // Answers the PIN request with RESULT_OK. The wallet then loads its balances, which the
        // next wait picks up.
        shadowOf(wallet).receiveResult(Servers.started(PinVerificationActivity.class), Activity.RESULT_OK, new Intent());
        Servers.waitFor(() -> text(wallet, R.id.tv_balance).length() > 0);
        assertEquals("5000.00", text(wallet, R.id.tv_balance));
        assertEquals("500.00", text(wallet, R.id.tv_rewardBalance));

        wallet.findViewById(R.id.tv_printIcon).performClick();
        // Reads back the bytes the print action wrote to the printer's socket.
        InputStream printed = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        byte[] slip = new byte[printed.available()];
        printed.read(slip);
        // The slip is decoded as UTF-8 because it contains the rupee sign. It prints 5000.0, while
        // the screen shows 5000.00.
        assertTrue(new String(slip, StandardCharsets.UTF_8).contains("Agent: 9876543210\nBalance: ₹ 5000.0\n"));

        wallet.findViewById(R.id.cv_wallet).performClick();
        Servers.started(WalletStatementActivity.class);

        // a cancelled PIN closes the screen
        choose(cards, 1);
        WalletActivity cancelled = open(WalletActivity.class);
        shadowOf(cancelled).receiveResult(Servers.started(PinVerificationActivity.class), Activity.RESULT_CANCELED, new Intent());
        // A cancelled PIN result alone must make the wallet finish.
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void statementListsPeriodsAndDownloadsFiles() throws Exception {
        // Starting from 5000.00, the credit of 100 dated a month back makes 5100.00, and today's
        // debit of 40 makes 5060.00. Only the debit falls in today's default view.
        server.state.credit(asha, new BigDecimal("100.00"), "DP1", "Deposit").date = LocalDateTime.now().minusMonths(1);
        server.state.debit(asha, new BigDecimal("40.00"), "SD1", "Sale");

        choose((GridView) home().findViewById(R.id.gv_menu), 1);
        WalletActivity wallet = open(WalletActivity.class);
        shadowOf(wallet).receiveResult(Servers.started(PinVerificationActivity.class), Activity.RESULT_OK, new Intent());
        wallet.findViewById(R.id.cv_wallet).performClick();
        WalletStatementActivity statement = open(WalletStatementActivity.class);
        ListView list = statement.findViewById(R.id.lv);
        Servers.waitFor(() -> list.getAdapter() != null);
        View today = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(" - ₹ 40.00", text(today, R.id.tv_amount));
        assertEquals("Balance: ₹ 5060.00", text(today, R.id.tv_desc));

        Spinner period = statement.findViewById(R.id.spinner_filterByDate);
        period.setSelection(3); // last month
        idleLayout();
        // After idling lets the selection take effect, the list must show only last month's
        // credit.
        Servers.waitFor(() -> list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list), R.id.tv_amount).equals(" + ₹ 100.00"));

        period.setSelection(4); // chosen dates: from two months ago to today
        idleLayout();
        statement.findViewById(R.id.ll_startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDateTime from = LocalDateTime.now().minusMonths(2);
        // DatePicker months start at zero, hence the minus one.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the start date two months back, both entries show, newest first: balance 5060.00,
        // then 5100.00.
        Servers.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Balance: ₹ 5060.00", text(list.getAdapter().getView(0, null, list), R.id.tv_desc));
        assertEquals("Balance: ₹ 5100.00", text(list.getAdapter().getView(1, null, list), R.id.tv_desc));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (int format : new int[]{R.id.ll_pdf, R.id.ll_excel}) {
            // The popup is reopened for each format. The wait ends once a file with that suffix
            // appears in Downloads.
            statement.findViewById(R.id.tv_downloadIcon).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(format).performClick();
            String suffix = format == R.id.ll_pdf ? ".pdf" : ".xls";
            Servers.waitFor(() -> downloads.list() != null && java.util.Arrays.stream(downloads.list()).anyMatch(n -> n.endsWith(suffix)));
        }
        for (File file : downloads.listFiles()) {
            // ISO-8859-1 maps every byte to one character, so the binary PDF reads without
            // decoding errors. The .xls export is HTML, hence the "<html>" prefix.
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(content.startsWith(file.getName().endsWith(".pdf") ? "%PDF" : "<html>"));
            assertTrue(content.contains("DP1") && content.contains("SD1") && content.contains("5060.00"));
        }
    }

    @Test
    public void transactionHistoryBetweenTwoDates() {
        // The credit is dated 45 days back, outside the default range. Moving the start date 50
        // days back brings it in as the second row.
        server.state.credit(asha, new BigDecimal("75.00"), "DP7", "Deposit").date = LocalDateTime.now().minusDays(45);
        server.state.debit(asha, new BigDecimal("25.00"), "SD9", "Sale");

        ListView drawer = home().findViewById(R.id.lv_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (((DrawerItem) drawer.getItemAtPosition(i)).getName().equals(drawer.getContext().getString(R.string.dash_drawer_transactions))) choose(drawer, i);
        }
        TransactionHiostoryActivity history = open(TransactionHiostoryActivity.class);
        ListView list = history.findViewById(R.id.lv_TransactionHistory);
        Servers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("SD9", text(row, R.id.tv_referenceNo_value));
        // History shows the debit with a minus sign and no currency symbol, unlike the statement.
        assertEquals(" - 25.00", text(row, R.id.tv_amount_value));
        assertEquals("Success", text(row, R.id.tv_status_value));

        history.findViewById(R.id.ll_startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDateTime from = LocalDateTime.now().minusDays(50);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Servers.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(" + 75.00", text(list.getAdapter().getView(1, null, list), R.id.tv_amount_value));
    }

    @Test
    public void transferByQrWithThePreselectedMode() {
        tile(home(), "Transfer");
        TransferActivity transfer = open(TransferActivity.class);
        scan(transfer, RAVI);
        // After the scan, the screen looks up the reference and shows the receiver's user name and
        // mail.
        Servers.waitFor(() -> text(transfer, R.id.tv_userName).equals("9123456780"));
        assertEquals("agent.two@vista.test", text(transfer, R.id.tv_mail));

        ((EditText) transfer.findViewById(R.id.et_amount)).setText("250");
        transfer.findViewById(R.id.btn_Transfer).performClick();
        Servers.waitFor(() -> transfer.findViewById(R.id.ll_afterPayment).getVisibility() == View.VISIBLE);
        assertEquals("9123456780", text(transfer, R.id.tv_beneficiary));
        // 5000.00 minus 250 leaves 4750.00.
        assertEquals("4750.00", text(transfer, R.id.tv_availableBalance));
        assertTrue(text(transfer, R.id.tv_ref).startsWith("TR"));
        // compareTo ignores scale, so 250 and 250.00 match. An exact 250.00 means the receiver's
        // wallet was zero after reset.
        assertEquals(0, new BigDecimal("250.00").compareTo(server.state.agentByUserName("9123456780").wallet));
    }

    @Test
    public void transferRefusals() {
        tile(home(), "Transfer");
        TransferActivity transfer = open(TransferActivity.class);
        EditText amount = transfer.findViewById(R.id.et_amount);
        View send = transfer.findViewById(R.id.btn_Transfer);

        // an empty amount is required
        send.performClick();
        // The empty amount is caught on the screen before any receiver is checked.
        assertEquals(transfer.getString(R.string.REQUIRED), amount.getError().toString());

        // no receiver scanned yet: asks to scan one
        amount.setText("10");
        send.performClick();
        idleLayout();
        TextView snackbar = transfer.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // The snackbar is read from the decor view after idling, once it has been shown.
        assertEquals(transfer.getString(R.string.change_beneficiary), snackbar.getText().toString());

        // an unknown receiver
        transfer.findViewById(R.id.tv_changeBenificiary).performClick();
        scan(transfer, "VPS9999999");
        // An unknown reference ends in a toast naming it.
        waitForToast("No user has the reference number VPS9999999");

        // the server refuses a transfer to self, an amount of 0 and one above the balance
        String[][] refused = {{ASHA, "10", "You cannot transfer to yourself"}, {RAVI, "0", "The amount must be more than zero"},
                {RAVI, "5000.01", "Insufficient wallet balance"}};
        for (String[] r : refused) {
            transfer.findViewById(R.id.tv_changeBenificiary).performClick();
            scan(transfer, r[0]);
            amount.setText(r[1]);
            send.performClick();
            waitForToast(r[2]);
        }
        // an amount that is not a number counts as missing
        amount.setText(".");
        send.performClick();
        assertEquals(transfer.getString(R.string.REQUIRED), amount.getError().toString());
        // After every refusal, nothing is booked and the sender's balance is unchanged.
        assertTrue(server.state.ledger.isEmpty());
        assertEquals(0, new BigDecimal("5000.00").compareTo(asha.wallet));
    }

    @Test
    public void parkingIssueExitAndPay() {
        tile(home(), "Parking");
        ParkingActivity parking = open(ParkingActivity.class);
        scan(parking, RAVI);
        // The server's parking data holds the entry logs and a clock offset that the exit reads.
        WalletRoutes.Data clock = server.state.area(WalletRoutes.Data.class);

        parking.findViewById(R.id.ll_issue).performClick();
        scan(parking, RAVI);
        Servers.waitFor(() -> !clock.logs.isEmpty());
        // Moving the server clock 150 minutes ahead before the exit scan gives a 70.00 fee.
        clock.offset = Duration.ofMinutes(150);
        parking.findViewById(R.id.ll_cancel).performClick();
        scan(parking, RAVI);
        EditText fee = parking.findViewById(R.id.et_amount);
        Servers.waitFor(() -> fee.getText().length() > 0);
        assertEquals("70.00", fee.getText().toString());
        ListView modes = parking.findViewById(R.id.lv_paymentMode);
        // Row 0 of the payment modes is the wallet, showing the full balance before paying.
        assertEquals("Available balance : 5000.00", text(modes.getAdapter().getView(0, null, modes), R.id.tv_subtitle));

        parking.findViewById(R.id.btn_Transfer).performClick();
        Servers.waitFor(() -> parking.findViewById(R.id.ll_afterPayment).getVisibility() == View.VISIBLE);
        assertEquals("70.00", text(parking, R.id.tv_amount));
        assertEquals("4930.00", text(parking, R.id.tv_availableBalance));
        assertEquals(RAVI, text(parking, R.id.tv_beneficiary));
        // 5000.00 minus the 70.00 fee leaves 4930.00, on the screen and on the server alike.
        assertEquals(0, new BigDecimal("4930.00").compareTo(asha.wallet));
    }
}
