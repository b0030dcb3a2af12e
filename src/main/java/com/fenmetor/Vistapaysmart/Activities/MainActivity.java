/*
 * Dashboard: onCreate builds the menu cards and drawer rows, then fires two requests at once, one
 * filling the shared Container.products behind the tiles and one for the sales-count and
 * recent-sales strips. A tap on a tile, card or drawer row routes to another screen by position or
 * by the row's label; the cash-up card and the profile row fetch data first, with the progress
 * dialog up. The static isList and offeredSession outlive this instance, so a recreated dashboard
 * keeps its layout and makes the package offer at most once per session. Signing out releases the
 * server session, clears Container and restarts at sign-in with an empty back stack.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.DrawerAdapter;
import com.fenmetor.Vistapaysmart.Adapters.MainAdapter;
import com.fenmetor.Vistapaysmart.Adapters.ProductsAdapter;
import com.fenmetor.Vistapaysmart.Adapters.RecyclerAdapter_salesCount;
import com.fenmetor.Vistapaysmart.Models.Cashup.CashupModel;
import com.fenmetor.Vistapaysmart.Models.Cashup.CashupResponse;
import com.fenmetor.Vistapaysmart.Models.Dashboard.DashboadItemsModel;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Other.MainAdapterModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ImageRequestModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncRequest;
import com.fenmetor.Vistapaysmart.QR.GetQRResponse;
import com.fenmetor.Vistapaysmart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard, reached after sign-in and from the screens that go "home" (Token "Login",
 * "Referral", "Bank", "Municipal" or "Dummy"): the catalogue's root products as tiles, the menu
 * cards, the cash-up figures, the sales counts and recent sales, and a drawer with every screen
 * that nothing else starts.
 */
public class MainActivity extends BaseActivity implements BaseInterface {
    /**
     * Single-column list (true) or two-column grid (false) for the tiles here and in SalesActivity.
     */
    public static boolean isList;
    /**
     * The session in which a status-7 customer was already sent to OfferPackagesActivity. Its Skip
     * comes back here with Token "Login", which must not send the customer there again.
     */
    static String offeredSession;

    DrawerLayout dl_main;
    ListView lv_drawer;
    GridView gv_menu;
    RecyclerView rv_products, rv_salesCount, rv_recentSales;
    LinearLayout ll_cashup;
    TextView tv_menuIcon, tv_listToggle, tv_cashupDate, tv_openingBalance, tv_cashupSales, tv_commission,
            tv_fees, tv_deposits, tv_reversals, tv_closingBalance;

    /**
     * Order is fixed by setDrawer; the click listener maps a position back to its row, and the
     * row's name does the routing.
     */
    List<DrawerItem> drawerItems = new ArrayList<>();
    /**
     * onMenuSelect switches on positions in this list, so the two must change together.
     */
    List<MainAdapterModel> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        // setMenu ends in setLayout, which attaches the tile adapter; getTreeList's
        // notifyDataSetChanged needs that adapter in place.
        setMenu();
        setDrawer();
        // Both requests run in parallel and neither shows the progress dialog.
        getTreeList();
        getDashboadItems();

        // Status 7 (approved, registration fee unpaid): the customer is offered the activation
        // packages once per session. The sign-in reply's status is read, as ValidationActivity
        // does, because the customer record may still be on its way.
        if (Container.loginResponse.getUserStatusType() != null && Container.loginResponse.getUserStatusType().getId() == 7
                && Authentication.getCookie() != null
                && !Authentication.getCookie().equals(offeredSession)) {
            // Stored before navigating; only a cookie different from this one makes the offer due
            // again.
            offeredSession = Authentication.getCookie();
            intentTo(OfferPackagesActivity.class);
        }
    }

    @Override
    public void init() {
        dl_main = (DrawerLayout) findViewById(R.id.dl_main);
        tv_menuIcon = (TextView) findViewById(R.id.tv_menuIcon);
        // Both toolbar icons are glyphs of the icon font, so their text comes from string
        // resources.
        tv_menuIcon.setTypeface(faFont);
        tv_menuIcon.setOnClickListener(this);
        tv_listToggle = (TextView) findViewById(R.id.tv_listToggle);
        tv_listToggle.setTypeface(faFont);
        tv_listToggle.setOnClickListener(this);

        rv_products = (RecyclerView) findViewById(R.id.rv_products);
        gv_menu = (GridView) findViewById(R.id.gv_menu);
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow menuItems' order.
                onMenuSelect(position);
            }
        });
        lv_drawer = (ListView) findViewById(R.id.lv_drawer);
        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before navigating, so it is shut when the user comes back.
                dl_main.closeDrawer(GravityCompat.START);
                // Routing goes by the row's label, so reordering setDrawer needs no change in
                // onDrawerSelect.
                onDrawerSelect(drawerItems.get(position).getName());
            }
        });

        rv_salesCount = (RecyclerView) findViewById(R.id.rv_salesCount);
        // Both strips scroll sideways; their adapters arrive with the dashboard reply.
        rv_salesCount.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_recentSales = (RecyclerView) findViewById(R.id.rv_recentSales);
        rv_recentSales.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ll_cashup = (LinearLayout) findViewById(R.id.ll_cashup);
        tv_cashupDate = (TextView) findViewById(R.id.tv_cashupDate);
        tv_openingBalance = (TextView) findViewById(R.id.tv_openingBalance);
        tv_cashupSales = (TextView) findViewById(R.id.tv_cashupSales);
        tv_commission = (TextView) findViewById(R.id.tv_commission);
        tv_fees = (TextView) findViewById(R.id.tv_fees);
        tv_deposits = (TextView) findViewById(R.id.tv_deposits);
        tv_reversals = (TextView) findViewById(R.id.tv_reversals);
        tv_closingBalance = (TextView) findViewById(R.id.tv_closingBalance);
    }

    /**
     * Applies isList to the tiles and the menu cards.
     */
    private void setLayout() {
        // The toggle's glyph follows isList, one string for each mode.
        tv_listToggle.setText(getResources().getString(isList ? R.string.dash_fa_th_large : R.string.dash_fa_list));
        rv_products.setLayoutManager(isList ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
        // A new adapter over the same Container.products list; getTreeList refills that list in
        // place, so rows show up after notifyDataSetChanged.
        rv_products.setAdapter(new ProductsAdapter(this, Container.products));
        gv_menu.setNumColumns(isList ? 1 : 2);
        // Only the card layout changes with the mode; menuItems is shared.
        gv_menu.setAdapter(new MainAdapter(this, isList ? R.layout.main_adapter_item_list : R.layout.main_adapter_item_grid, menuItems));
    }

    /**
     * The cards' order gives their colours (MainAdapter): Sales, Wallet, Cash-up, End of day, Sales
     * by product, Sales by entity.
     */
    private void setMenu() {
        // Cleared first so a second call adds no duplicate cards.
        menuItems.clear();
        menuItems.add(new MainAdapterModel(getString(R.string.dash_fa_shopping_cart), getString(R.string.dash_menu_sales)));
        menuItems.add(new MainAdapterModel(getString(R.string.dash_fa_credit_card), getString(R.string.dash_menu_wallet)));
        menuItems.add(new MainAdapterModel(getString(R.string.dash_fa_money), getString(R.string.dash_cashup)));
        menuItems.add(new MainAdapterModel(getString(R.string.dash_fa_calendar_check_o), getString(R.string.dash_menu_eod)));
        menuItems.add(new MainAdapterModel(getString(R.string.dash_fa_bar_chart), getString(R.string.salesByProduct_title)));
        menuItems.add(new MainAdapterModel(getString(R.string.dash_fa_pie_chart), getString(R.string.salesByEntity_title)));
        setLayout();
    }

    /**
     * DrawerAdapter draws dividers after rows 7 and 11.
     */
    private void setDrawer() {
        // Cleared first so a second call adds no duplicate rows.
        drawerItems.clear();
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_print), getString(R.string.dash_drawer_reprint)));
        drawerItems.add(new DrawerItem(getString(R.string.fa_user), getString(R.string.dash_drawer_profile)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_book), getString(R.string.dash_drawer_accounts)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_key), getString(R.string.dash_drawer_change_pin)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_history), getString(R.string.dash_drawer_recent_sales)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_users), getString(R.string.dash_drawer_referrals)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_exchange), getString(R.string.dash_drawer_transactions)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_file_text_o), getString(R.string.dash_drawer_payment_receipts)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_university), getString(R.string.dash_drawer_bank)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_map_marker), getString(R.string.dash_drawer_track)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_refresh), getString(R.string.dash_drawer_update)));
        drawerItems.add(new DrawerItem(getString(R.string.fa_info_circle), getString(R.string.dash_drawer_about)));
        drawerItems.add(new DrawerItem(getString(R.string.fa_question_circle), getString(R.string.dash_drawer_help)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_headphones), getString(R.string.dash_drawer_customer_care)));
        drawerItems.add(new DrawerItem(getString(R.string.dash_fa_flask), getString(R.string.dash_drawer_experiments)));
        drawerItems.add(new DrawerItem(getString(R.string.fa_sign_out), getString(R.string.dash_drawer_sign_out)));
        lv_drawer.setAdapter(new DrawerAdapter(this, drawerItems));
    }

    /**
     * Called by ProductsAdapter with the tapped tile's position in Container.products.
     */
    public void onProductselect(int pos) {
        // The name is compared, ignoring case, with the Constants names; an unmatched one shows
        // the coming-soon toast.
        Container.selectedParentProduct = Container.products.get(pos);
        String name = Container.selectedParentProduct.getName();
        if (name.equalsIgnoreCase(Constants.AIR_TIME_TITLE)) {
            intentTo(RechargeActivity.class);
        } else if (name.equalsIgnoreCase(Constants.STATIONARY) || name.equalsIgnoreCase(Constants.VISTA_PACKAGE)
                || name.equalsIgnoreCase(Constants.GROCERIES)) {
            // These three share SalesActivity, which gets the product name as its Token.
            intentWithExtra(SalesActivity.class, name);
        } else if (name.equalsIgnoreCase(Constants.INSURANCE)) {
            // Written in full because this class is also named MainActivity.
            intentTo(com.fenmetor.Vistapaysmart.Quote.Activity.MainActivity.class);
        } else if (name.equalsIgnoreCase(Constants.MUNICIPAL)) {
            // Set before navigating; it is the only thing that tells the municipal and electricity
            // paths apart here.
            SalesActivity.selectedType = Constants.MUNICIPAL;
            intentTo(SearchCustomerActivity.class);
        } else if (name.equalsIgnoreCase(Constants.ELECRICITY)) {
            SalesActivity.selectedType = Constants.ELECRICITY;
            intentTo(SearchCustomerActivity.class);
        } else if (name.equalsIgnoreCase(Constants.PARKING)) {
            intentTo(ParkingActivity.class);
        } else if (name.equalsIgnoreCase(Constants.TRANSFER)) {
            intentTo(TransferActivity.class);
        } else {
            alertToast(getString(R.string.dash_coming_soon));
        }
    }

    private void onMenuSelect(int position) {
        // The last two cards open the same report screen, with a different Token.
        switch (position) {
            case 0:
                intentTo(SalesActivity.class);
                break;
            case 1:
                intentTo(WalletActivity.class);
                break;
            case 2:
                // Cash-up shows on this screen instead of opening another.
                getCashUp();
                break;
            case 3:
                intentTo(EndOfDayActivity.class);
                break;
            case 4:
                intentWithExtra(SalesReportByProduct.class, Constants.PRODUCT);
                break;
            case 5:
                intentWithExtra(SalesReportByProduct.class, Constants.ENTITY);
                break;
        }
    }

    private void onDrawerSelect(String name) {
        // Each branch compares with the same string resource that labelled the row, so labels and
        // routing agree in every language.
        if (name.equals(getString(R.string.dash_drawer_reprint))) {
            intentWithExtra(SalesReceiptActivity.class, Constants.REPRINT);
        } else if (name.equals(getString(R.string.dash_drawer_profile))) {
            getQRCode();
        } else if (name.equals(getString(R.string.dash_drawer_accounts))) {
            intentTo(AccountsActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_change_pin))) {
            intentTo(ChangePinActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_recent_sales))) {
            intentTo(RecentSalesActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_referrals))) {
            intentTo(ReferralActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_transactions))) {
            intentTo(TransactionHiostoryActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_payment_receipts))) {
            intentTo(ScanPaymentListActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_bank))) {
            intentTo(BankActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_track))) {
            intentTo(TrackActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_update))) {
            intentTo(UpdateActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_about))) {
            intentTo(AboutActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_help))) {
            intentTo(HelpActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_customer_care))) {
            intentTo(CustomerCareActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_experiments))) {
            intentTo(ExperimentsActivity.class);
        } else if (name.equals(getString(R.string.dash_drawer_sign_out))) {
            signOut();
        }
    }

    private void getTreeList() {
        try {
            apiService.getTreeList(new ImageRequestModel(3, 2), Authentication.getCookie()).enqueue(new Callback<HttpResponseMessage<List<ProductModel>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<ProductModel>>> call, Response<HttpResponseMessage<List<ProductModel>>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                            // Cleared and refilled rather than replaced, because the tile adapter
                            // holds this list.
                            Container.products.clear();
                            Container.products.addAll(response.body().getResult());
                            // Relies on setLayout having attached the adapter, which setMenu did
                            // in onCreate.
                            rv_products.getAdapter().notifyDataSetChanged();
                        } else {
                            handleResultCode(MainActivity.this, "getTreeList", response);
                        }
                    } catch (Exception e) {
                        handleException(MainActivity.this, "getTreeList", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<ProductModel>>> call, Throwable t) {
                    handleTthrowable(MainActivity.this, "getTreeList", t);
                }
            });
        } catch (Exception e) {
            handleException(this, "getTreeList", e);
        }
    }

    private void getDashboadItems() {
        try {
            apiService.getDashboadItemsRequest(Authentication.getCookie()).enqueue(new Callback<HttpResponseMessage<DashboadItemsModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<DashboadItemsModel>> call, Response<HttpResponseMessage<DashboadItemsModel>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                            DashboadItemsModel items = response.body().getResult();
                            // Copied into List<Object> because one adapter class draws both
                            // strips; the Constants value tells it which kind each holds.
                            rv_salesCount.setAdapter(new RecyclerAdapter_salesCount(MainActivity.this,
                                    new ArrayList<Object>(items.getSalesbyDays()), Constants.SALES_COUNT));
                            rv_recentSales.setAdapter(new RecyclerAdapter_salesCount(MainActivity.this,
                                    new ArrayList<Object>(items.getSales()), Constants.RECENT_SALES));
                        } else {
                            handleResultCode(MainActivity.this, "getDashboadItems", response);
                        }
                    } catch (Exception e) {
                        handleException(MainActivity.this, "getDashboadItems", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<DashboadItemsModel>> call, Throwable t) {
                    handleTthrowable(MainActivity.this, "getDashboadItems", t);
                }
            });
        } catch (Exception e) {
            handleException(this, "getDashboadItems", e);
        }
    }

    /**
     * Shows the first cash-up the server returns on the dashboard itself.
     */
    private void getCashUp() {
        try {
            // Unlike the dashboard requests in onCreate, this call uses the progress dialog.
            if (!pd.isShowing()) pd.show();
            apiService.requestCashup(Authentication.getCookie()).enqueue(new Callback<HttpResponseMessage<List<CashupResponse>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<CashupResponse>>> call, Response<HttpResponseMessage<List<CashupResponse>>> response) {
                    try {
                        // Dismissed first, so every branch below, handleResultCode included, finds
                        // it closed.
                        pd.dismiss();
                        // An empty list counts as failure too; with code 200 handleResultCode then
                        // shows the technical-problem toast.
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null
                                && !response.body().getResult().isEmpty()) {
                            // Only the first entry is shown, whatever follows it.
                            CashupResponse result = response.body().getResult().get(0);
                            // Copied into a CashupModel for its print formatting; the reply's
                            // getFee feeds setFees.
                            CashupModel cashup = new CashupModel();
                            cashup.setDate(result.getDate());
                            cashup.setOpeningBalance(result.getOpeningBalance());
                            cashup.setSalesLessCommissionAndFees(result.getSalesLessCommissionAndFees());
                            cashup.setCommission(result.getCommission());
                            cashup.setFees(result.getFee());
                            cashup.setDeposits(result.getDeposits());
                            cashup.setReversals(result.getReversals());
                            cashup.setClosingBalance(result.getClosingBalance());
                            tv_cashupDate.setText(cashup.printDate());
                            tv_openingBalance.setText("Opening balance: " + Constants.CURRENCY + cashup.printOpeningBalance());
                            tv_cashupSales.setText("Sales less commission and fees: " + Constants.CURRENCY + cashup.printSales());
                            tv_commission.setText("Commission: " + Constants.CURRENCY + cashup.printCommissions());
                            tv_fees.setText("Fees: " + Constants.CURRENCY + cashup.printFees());
                            tv_deposits.setText("Deposits: " + Constants.CURRENCY + cashup.printDeposits());
                            tv_reversals.setText("Reversals: " + Constants.CURRENCY + cashup.printReversals());
                            tv_closingBalance.setText("Closing balance: " + Constants.CURRENCY + cashup.printClosingBalance());
                            // The card stays hidden until the first successful fetch, then shows
                            // the latest figures.
                            ll_cashup.setVisibility(View.VISIBLE);
                        } else {
                            handleResultCode(MainActivity.this, "requestCashup", response);
                        }
                    } catch (Exception e) {
                        handleException(MainActivity.this, "requestCashup", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<CashupResponse>>> call, Throwable t) {
                    handleTthrowable(MainActivity.this, "requestCashup", t);
                }
            });
        } catch (Exception e) {
            handleException(this, "requestCashup", e);
        }
    }

    /**
     * Saves the agent's QR code (a Base64 image) to a file and opens ProfileActivity with its path.
     */
    private void getQRCode() {
        try {
            if (!pd.isShowing()) pd.show();
            apiService.getQRCodeRequest(Authentication.getCookie()).enqueue(new Callback<HttpResponseMessage<GetQRResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<GetQRResponse>> call, Response<HttpResponseMessage<GetQRResponse>> response) {
                    try {
                        pd.dismiss();
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                            // Written to app-private storage, replacing the previous one on each
                            // fetch; ProfileActivity gets only the path.
                            File file = new File(getFilesDir(), "QR.png");
                            FileOutputStream out = new FileOutputStream(file);
                            // Malformed Base64 throws IllegalArgumentException, caught below as a
                            // technical problem.
                            out.write(Base64.decode(response.body().getResult().getQrcode(), Base64.DEFAULT));
                            out.close();
                            intentWithExtra(ProfileActivity.class, file.getAbsolutePath());
                        } else {
                            handleResultCode(MainActivity.this, "getQRCodeRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(MainActivity.this, "getQRCodeRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<GetQRResponse>> call, Throwable t) {
                    handleTthrowable(MainActivity.this, "getQRCodeRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(this, "getQRCodeRequest", e);
        }
    }

    /**
     * Ends the session on the server (the request is built with the token before it is cleared),
     * clears the cache and goes back to the sign-in screen.
     */
    private void signOut() {
        try {
            // Both callbacks ignore the outcome, so local sign-out goes ahead whether or not the
            // server call succeeds.
            apiService.releaseSession(new SyncRequest(), Authentication.getCookie()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            handleException(this, "releaseSession", e);
        }
        // Runs right after enqueue, without waiting for the reply.
        Container.clear();
        intentWithoutBackSatack(LoginActivity.class);
        // Clearing the task drops every other screen, and finish ends this one at once.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menuIcon:
                dl_main.openDrawer(GravityCompat.START);
                break;
            case R.id.tv_listToggle:
                isList = !isList;
                // setLayout rebuilds both adapters to apply the new mode.
                setLayout();
                break;
        }
    }
}
