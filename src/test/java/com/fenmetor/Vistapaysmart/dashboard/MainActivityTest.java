/*
 * Exercises the dashboard after a sign-in through ValidationActivity. Product tiles, menu cards
 * and drawer rows each start their screen with an expected Token extra. Sales seeded straight into
 * server state show up as counts, recent sales and Cash-up figures, and the grid/list toggle
 * changes the layouts. Other tests drive the push-message service, the install-referrer broadcast
 * and the status-7 package offer. Most checks poll with Servers.waitFor, often chained with
 * laidOut so the main looper advances frames between polls; the static MainActivity.isList is
 * reset before each test because the toggle test leaves it set.
 */
package com.fenmetor.Vistapaysmart.dashboard;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Activities.*;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;
import com.fenmetor.Vistapaysmart.Servers;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;

import javax.imageio.ImageIO;

import server.sales.SalesServer;
import server.sales.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    SalesServer server;

    @Before
    public void setUp() {
        server = Servers.sales();
        server.reset();
        MainActivity.isList = false;
    }

    /** Signs in as the app does and opens the dashboard that ValidationActivity starts, with its tiles loaded. */
    static MainActivity dashboard(String userName, String password) {
        // ValidationActivity is built with the sign-in intent and starts the dashboard with Token
        // Login.
        Robolectric.buildActivity(ValidationActivity.class, Servers.signIn(userName, password)).setup();
        Intent main = Servers.started(MainActivity.class);
        assertEquals("Login", main.getStringExtra("Token"));
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView tiles = dashboard.findViewById(R.id.rv_products);
        // Waits until all 10 tiles are laid out, so view holders exist for every position the
        // tests tap.
        Servers.waitFor(() -> laidOut() && tiles.getChildCount() == 10);
        return dashboard;
    }

    /** Lets the main looper's clock run on, so that views are laid out (frames). */
    static boolean laidOut() {
        // Advancing the clock by 20 ms lets pending layout passes run; returning true lets the
        // call sit inside a && condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    static String text(RecyclerView list, int position, int id) {
        // Reads a row's text through its view holder, which is null until that row is laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTilesMenuCountsAndCashUp() {
        State.Agent agent = server.state.agentById(1);
        server.state.recordSale(agent, server.state.product(211), 1, new BigDecimal("50"));
        server.state.recordSale(agent, server.state.product(41), 1, new BigDecimal("350"));
        // The third sale is backdated 400 days, so it counts in the total but not in today's
        // count.
        server.state.recordSale(agent, server.state.product(22), 1, new BigDecimal("120.50")).date = LocalDateTime.now().minusDays(400);
        // A 400 debit takes the wallet from 5000.00 to the 4600.00 closing balance asserted below.
        server.state.debit(agent, new BigDecimal("400"), "SD1", "Sales");

        MainActivity dashboard = dashboard("9876543210", "secret1");
        RecyclerView tiles = dashboard.findViewById(R.id.rv_products);
        assertEquals("Air Time", text(tiles, 0, R.id.tv_name));
        // The first tile is live, so its Coming soon label is hidden.
        assertEquals(View.GONE, tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comingSoon).getVisibility());
        assertEquals("Dishtv", text(tiles, 9, R.id.tv_name));

        GridView menu = dashboard.findViewById(R.id.gv_menu);
        String[] titles = {"Sales", "Wallet", "Cash-up", "End of day", "Sales by product", "Sales by entity"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.tv_iconTitle)).getText());
        }

        RecyclerView counts = dashboard.findViewById(R.id.rv_salesCount);
        RecyclerView recent = dashboard.findViewById(R.id.rv_recentSales);
        // Waits for both the recent-sales and counts lists to load, and for more than one count
        // row to be laid out.
        Servers.waitFor(() -> laidOut() && recent.getAdapter() != null && recent.getAdapter().getItemCount() == 3
                && counts.getAdapter().getItemCount() == 8 && counts.getChildCount() > 1);
        // Three sales in total, two of them today.
        assertEquals("Total 3, Today 2", text(counts, 0, R.id.tv_name) + " " + text(counts, 0, R.id.tv_count)
                + ", " + text(counts, 1, R.id.tv_name) + " " + text(counts, 1, R.id.tv_count));
        assertEquals("FarmFresh 350", text(recent, 0, R.id.tv_name) + " " + text(recent, 0, R.id.tv_count));
        assertEquals("PaperCo 120.50", text(recent, 2, R.id.tv_name) + " " + text(recent, 2, R.id.tv_count));

        // the Cash-up card shows today's figures on the dashboard
        menu.performItemClick(null, 2, 2);
        TextView closing = dashboard.findViewById(R.id.tv_closingBalance);
        Servers.waitFor(() -> closing.isShown());
        assertEquals("Closing balance: ₹ 4600.00", closing.getText());
        assertEquals("Opening balance: ₹ 5000.00", ((TextView) dashboard.findViewById(R.id.tv_openingBalance)).getText());
        assertEquals("Commission: ₹ 8.00", ((TextView) dashboard.findViewById(R.id.tv_commission)).getText());

        // the toggle switches tiles and cards between grid and list
        dashboard.findViewById(R.id.tv_listToggle).performClick();
        assertTrue(MainActivity.isList);
        // List mode swaps the grid layout manager for another one and sets the menu to one column.
        assertFalse(tiles.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(laidOut() && menu.getNumColumns() == 1);
        // List-mode cards carry an expand icon.
        assertTrue(menu.getAdapter().getView(0, null, menu).findViewById(R.id.tv_expandIcon) != null);
    }

    @Test
    public void tilesAndMenuCardsStartTheirScreens() {
        MainActivity dashboard = dashboard("9876543210", "secret1");
        RecyclerView tiles = dashboard.findViewById(R.id.rv_products);
        // Each row holds a tile position, the expected screen and the expected Token; positions 6
        // and 9 are left out here and checked after the loop.
        Object[][] expected = {
                {0, RechargeActivity.class, null}, {1, SalesActivity.class, "Stationery"},
                {2, SalesActivity.class, "VistaPackage"}, {3, SalesActivity.class, "Groceries"},
                {4, com.fenmetor.Vistapaysmart.Quote.Activity.MainActivity.class, null}, {5, SearchCustomerActivity.class, null}, {7, ParkingActivity.class, null}, {8, TransferActivity.class, null}};
        for (Object[] e : expected) {
            // Reaching each view holder works because dashboard() waited until all ten tiles were
            // laid out.
            tiles.findViewHolderForAdapterPosition((Integer) e[0]).itemView.performClick();
            assertEquals(e[2], Servers.started((Class<?>) e[1]).getStringExtra("Token"));
            // Every tap also records the tapped tile as the selected parent product.
            assertEquals(Container.products.get((Integer) e[0]).getName(), Container.selectedParentProduct.getName());
        }
        // Tile 5 set the selected type to Municipal, and the later tiles in the loop left it
        // unchanged.
        assertEquals("Municipal", SalesActivity.selectedType);
        tiles.findViewHolderForAdapterPosition(6).itemView.performClick();
        Servers.started(SearchCustomerActivity.class);
        // Tile 6 starts the same customer search but switches the selected type to Electricity.
        assertEquals("Electricity", SalesActivity.selectedType);
        ShadowToast.reset();
        tiles.findViewHolderForAdapterPosition(9).itemView.performClick();
        // Tile 9 is not live and only shows a toast.
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

        GridView menu = dashboard.findViewById(R.id.gv_menu);
        Object[][] cards = {{0, SalesActivity.class, null}, {1, WalletActivity.class, null}, {3, EndOfDayActivity.class, null},
                {4, SalesReportByProduct.class, "Product"}, {5, SalesReportByProduct.class, "Entity"}};
        for (Object[] c : cards) {
            // A null view is passed; the position and id carry the card index.
            menu.performItemClick(null, (Integer) c[0], (Integer) c[0]);
            assertEquals(c[2], Servers.started((Class<?>) c[1]).getStringExtra("Token"));
        }
    }

    @Test
    public void drawerRowsStartTheirScreensAndSignOut() throws Exception {
        MainActivity dashboard = dashboard("9876543210", "secret1");
        ListView drawer = dashboard.findViewById(R.id.lv_drawer);
        // Drawer positions 1 (Profile) and 15 (sign out) are checked separately below.
        Object[][] rows = {{0, SalesReceiptActivity.class, "Reprint"}, {2, AccountsActivity.class, null},
                {3, ChangePinActivity.class, null}, {4, RecentSalesActivity.class, null},
                {5, ReferralActivity.class, null}, {6, TransactionHiostoryActivity.class, null}, {7, ScanPaymentListActivity.class, null},
                {8, BankActivity.class, null}, {9, TrackActivity.class, null}, {10, UpdateActivity.class, null}, {11, AboutActivity.class, null},
                {12, HelpActivity.class, null}, {13, CustomerCareActivity.class, null}, {14, ExperimentsActivity.class, null}};
        for (Object[] r : rows) {
            drawer.performItemClick(null, (Integer) r[0], (Integer) r[0]);
            assertEquals(r[2], Servers.started((Class<?>) r[1]).getStringExtra("Token"));
        }

        // Profile gets the agent's QR code, saved to a file whose path is the Token
        drawer.performItemClick(null, 1, 1);
        // The Token is a path to the saved QR image, which is read back with ImageIO.
        BufferedImage qr = ImageIO.read(new File(Servers.started(ProfileActivity.class).getStringExtra("Token")));
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // ZXing decodes the image's pixels to the agent's code.
        assertEquals("VPS0000001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Sign out ends the session on the server and clears the cache
        drawer.performItemClick(null, 15, 15);
        Servers.started(LoginActivity.class);
        // Signing out empties the cached product list.
        assertTrue(Container.products.isEmpty());
        // The server drops the session token asynchronously, so the test waits for it.
        Servers.waitFor(() -> server.state.tokens.isEmpty());
    }

    @Test
    public void pushedMessageOpensNotificationsWithItsBody() {
        Application app = RuntimeEnvironment.getApplication();
        // A message with a notification title and body, delivered as the messaging service would
        // receive it.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessage.class)
                .putExtra("gcm.notification.title", "Vista").putExtra("gcm.notification.body", "Your wallet was credited");
        // startCommand hands the intent to the service as a delivered message.
        Robolectric.buildService(MyFirebaseMessage.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent carries the intent that opens NotificationsActivity.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(NotificationsActivity.class, tap).setup().get();
        assertEquals("Your wallet was credited", ((TextView) screen.findViewById(R.id.tv_body)).getText());
    }

    @Test
    public void aDataOnlyPushShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The message has only a data extra and no notification title or body, so no notification
        // is posted.
        Robolectric.buildService(MyFirebaseMessage.class, new Intent().putExtra("orderId", "42")).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void installReferrerPrefillsSignUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "VPS0000001"));
        // Idling delivers the broadcast to its receiver before the login screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Register starts SignUpActivity, which is built next from that intent.
        login.findViewById(R.id.btn_register).performClick();
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class, Servers.started(SignUpActivity.class)).setup().get();
        assertEquals("VPS0000001", ((EditText) signUp.findViewById(R.id.et_referrerId)).getText().toString());
    }

    @Test
    public void dashboardBranches() {
        // a status-7 customer is offered the packages once; Skip comes back without looping
        server.state.setStatus(server.state.agentById(1), 7);
        dashboard("9876543210", "secret1");
        Activity offers = Robolectric.buildActivity(OfferPackagesActivity.class, Servers.started(OfferPackagesActivity.class)).setup().get();
        offers.findViewById(R.id.btn_skip).performClick();
        Intent back = Servers.started(MainActivity.class);
        assertEquals("Login", back.getStringExtra("Token"));
        Robolectric.buildActivity(MainActivity.class, back).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Drains every activity started by the second dashboard; none of them may be the offer
        // screen again.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().equals(OfferPackagesActivity.class.getName()));
        }

        // a referrer that is not 10 characters long is not kept
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "SHORT"));
        shadowOf(Looper.getMainLooper()).idle();
        // SHORT has 5 characters, so no referrer is saved to preferences.
        assertNull(BaseActivity.pref.getString("referrer", null));

        // two pushed messages each keep their own body
        Application app = RuntimeEnvironment.getApplication();
        for (String body : new String[]{"first", "second"}) {
            // Sleeping advances the clock, so the two pushes are handled at different times.
            SystemClock.sleep(5);
            Robolectric.buildService(MyFirebaseMessage.class, new Intent().putExtra("gcm.notification.body", body)).create().startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            // Each notification's text must match the Body extra on its own content intent, so the
            // second push does not overwrite the first one's intent.
            assertEquals(n.extras.getString(android.app.Notification.EXTRA_TEXT), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Body"));
        }
    }
}
