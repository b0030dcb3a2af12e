/*
 * Lists recent sales fetched from the server and, after a PIN check, opens the receipt of the
 * tapped sale. onCreate requests the list with arguments 10 and 1, and the reply fills the
 * ListView through RecentSalesAdapter. A tap stores the sale in the static selectedRecentSale and
 * starts PinVerificationActivity for a result. When that result is RESULT_OK, getselectedItem
 * fetches the sale by id and builds the static selectedreprintModel before opening
 * SalesReceiptActivity. Being public static, both selection fields stay set across instances and
 * can be read from other classes.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.RecentSalesAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.Utils;
import com.fenmetor.Vistapaysmart.Models.RecentSales.RecentSalesResponse;
import com.fenmetor.Vistapaysmart.Models.RecentSales.ReprintSalesOrderRequestDto;
import com.fenmetor.Vistapaysmart.Models.RecentSales.SalesOrderHistoryModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ReprintModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderHistoryListRequestModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentSalesActivity extends BaseActivity implements BaseInterface, AdapterView.OnItemClickListener {
    TextView tv_leftIcon, tv_title;
    ListView lv_recentSales;
    /**
     * The server list replaces this list as a whole. onItemClick indexes into it by position, so
     * it must stay the same list the adapter shows.
     */
    public List<SalesOrderHistoryModel> recentSalesModels = new ArrayList<SalesOrderHistoryModel>();
    public static SalesOrderHistoryModel selectedRecentSale;
    public static ReprintModel selectedreprintModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_sales);

        init();
        // getselectedItem sends this same request again to refresh the list after a successful
        // lookup.
        getRecentSales(new SalesOrderHistoryListRequestModel(10,1));
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.recentSalesItem));
        lv_recentSales = (ListView) findViewById(R.id.lv_recentSales);
        lv_recentSales.setOnItemClickListener(this);
    }

    private void getRecentSales(SalesOrderHistoryListRequestModel salesOrderHistoryListRequestModel) {
        try {
            Call<HttpResponseMessage<RecentSalesResponse>> mService = apiService.GetSalesOrderList(salesOrderHistoryListRequestModel, Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<RecentSalesResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<RecentSalesResponse>> call, Response<HttpResponseMessage<RecentSalesResponse>> response) {

                    try {

                        // Each empty case shows the noRecentSales toast and leaves the current
                        // adapter as it is: a null body, a null result, a null list or an empty
                        // list. Non-200 codes go to handleResultCode instead.
                        if (response.code() == 200) {

                            if (response.body() != null) {

                                if (response.body().getResult() == null) {
                                    alertToast(getResources().getString(R.string.noRecentSales));
                                } else {

                                    if (response.body().getResult().getSalesOrderHistoryList() == null) {
                                        alertToast(getResources().getString(R.string.noRecentSales));
                                    } else {
                                        if (response.body().getResult().getSalesOrderHistoryList().size() > 0) {
                                            recentSalesModels = response.body().getResult().getSalesOrderHistoryList();

                                            // The adapter gets the same list object that
                                            // onItemClick reads, so positions line up.
                                            lv_recentSales.setAdapter(new RecentSalesAdapter(RecentSalesActivity.this, recentSalesModels));
                                        } else {
                                            alertToast(getResources().getString(R.string.noRecentSales));
                                        }
                                    }
                                }
                            } else {
                                alertToast(getResources().getString(R.string.noRecentSales));
                            }

                        } else { // result code not 200
                            handleResultCode(getApplicationContext(), "GetSalesOrderList", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetSalesOrderList", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<RecentSalesResponse>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetSalesOrderList", t);
                }
            });

        } catch (Exception ex) {
            handleException(getApplicationContext(), "GetSalesOrderList", ex);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                animate(lv_recentSales, R.anim.zoom_out);

                // The 300 ms delay lets the zoom-out play before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 300);
                break;
        }
    }

    private void getselectedItem(ReprintSalesOrderRequestDto reprintSalesOrderRequestDto) {

        try {
            Call<HttpResponseMessage<SaleResponseMessage>> mService = apiService.GetSalesOrderById(reprintSalesOrderRequestDto, Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
                    try {

                        if (response.code() == 200) {
                        // The list is re-requested on any 200 reply, before the body is checked,
                        // so it refreshes even when the sale itself comes back empty. A null body
                        // shows no message.
                        getRecentSales(new SalesOrderHistoryListRequestModel(10,1));

                            if (response.body() != null) {

                                if (response.body().getResult() == null) {
                                    alertToast(getResources().getString(R.string.noSaleItemsReturned));
                                } else {
                                    // SimpleDateFormat.parse reads from the start of the sales
                                    // date and ignores trailing text such as seconds. A date that
                                    // does not begin in yyyy-MM-dd'T'HH:mm form throws
                                    // ParseException, which reaches handleException.
                                    SaleResponseMessage saleResponseMessage = response.body().getResult();

                                    // The product value fills both the second and fourth fields.
                                    // The date is the sale's own. A null product value throws and
                                    // ends up in handleException.
                                    selectedreprintModel = new ReprintModel(" : " + saleResponseMessage.getProductNamee(),
                                            " : " + Utils.priceToString(saleResponseMessage.getProductValue().doubleValue()),
                                            " : " + Utils.priceToString(saleResponseMessage.getServiceFee()),
                                            " : " + Utils.priceToString(saleResponseMessage.getProductValue().doubleValue()),
                                            " : " + Utils.dateToString(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(saleResponseMessage.getSalesDate()), Constants.DTELECOM_DATE_TIME_FORMAT),
                                            " : " + saleResponseMessage.getPinCode(),
                                            " : " + saleResponseMessage.getSerialNumber(),
                                            " : " + saleResponseMessage.getSalesOrderReference(),
                                            saleResponseMessage.getSupplierMessage());

                                    // selectedreprintModel is assigned above, before this call,
                                    // because it is the data the receipt screen gets to show.
                                    intentWithExtra(SalesReceiptActivity.class, "View");
                                }
                            }

                        } else { // result code not 200
                            handleResultCode(getApplicationContext(), "GetSalesOrderById", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetSalesOrderById", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<SaleResponseMessage>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetSalesOrderById", t);
                }
            });
        } catch (Exception ex) {
            handleException(getApplicationContext(), "GetSalesOrderById", ex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.lv_recentSales:
                // The position from the ListView indexes recentSalesModels, which backs the
                // adapter. The sale is kept in a static field because the lookup happens later, in
                // onActivityResult.
                selectedRecentSale = recentSalesModels.get(position);

                // The request code must match the case in onActivityResult.
                intentForResult(PinVerificationActivity.class, Constants.PIN_VERIFICATION_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Only the PIN request code is handled. Any other request code, or a result other than
            // RESULT_OK such as a cancelled check, does nothing.
            case Constants.PIN_VERIFICATION_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // This uses the sale stored in selectedRecentSale at tap time, sent together
                    // with the LogType_VIEW constant.
                    getselectedItem(new ReprintSalesOrderRequestDto(
                            selectedRecentSale.getSalesOrderId(),
                            Constants.LogType_VIEW
                    ));
                }
        }

    }
}
