/*
 * Shows the user's payment receipts, fetched again from the server each time the screen resumes
 * and listed through PaymentsAdapter. Tapping a row stores that payment in the static
 * selectedScanPayment and opens ScanPaymentActivity with "View". The add icon opens it with "Add"
 * for a new entry. Reloading on resume means a payment added on the form appears on return.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.PaymentsAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.ScanPaymentModel;
import com.fenmetor.Vistapaysmart.Models.Other.ScanReceiptModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanPaymentListActivity extends BaseActivity implements BaseInterface
        ,AdapterView.OnItemClickListener {

    TextView tv_addIcon, tv_leftIcon, tv_title;
    ListView lv_scanPayments;
    /**
     * Backs the adapter; row position i in the list view is index i here, which onItemClick relies
     * on.
     */
    List<ScanPaymentModel> scanPaymentsList = new ArrayList<>();
    /**
     * Static so ScanPaymentActivity.setData can read the tapped payment without passing it through
     * the intent.
     */
    public static ScanPaymentModel selectedScanPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_payment_list);
        init();
    }

    @Override
    public void init() {
        // Reset to an empty model each time this screen is created, so a payment chosen on an
        // earlier visit does not carry over.
        selectedScanPayment = new ScanPaymentModel();

        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ScanPaymentListActivity_title));
        tv_addIcon = (TextView) findViewById(R.id.tv_addIcon);
        tv_addIcon.setTypeface(faFont);
        tv_addIcon.setOnClickListener(this);
        lv_scanPayments = (ListView) findViewById(R.id.lv_scanPayments);
        lv_scanPayments.setOnItemClickListener(this);
    }

    private void getPayments(int status,boolean includeResellProductDetails) {
        if (!pd.isShowing()) {
            pd.show();
        }
        // Built with the status and flag passed by onResume; the cookie comes from Authentication.
        Call<HttpResponseMessage<ScanReceiptModel>> mService =
                apiService.GetPaymentReceiptListRequest(status,includeResellProductDetails, Authentication.getCookie());
        try {
            mService.enqueue(new Callback<HttpResponseMessage<ScanReceiptModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<ScanReceiptModel>> call, Response<HttpResponseMessage<ScanReceiptModel>> response) {
                    try {
                        if (response.code() == 200) {
                            // The list is rebuilt from scratch on every 200 response, and the
                            // adapter with it, so an answer with no deposits empties the screen.
                            scanPaymentsList.clear();
                            // Each level of the reply is checked for null before it is read, so a
                            // partial body falls through to the empty list.
                            if (response.body()!=null && response.body().getResult()!=null&&response.body().getResult().getBankDeposits() != null && response.body().getResult().getBankDeposits().size() > 0) {
                                // Copies the deposits one by one into the shared list, which was
                                // cleared just above.
                                for (int i = 0; i < response.body().getResult().getBankDeposits().size(); i++) {
                                    scanPaymentsList.add(response.body().getResult().getBankDeposits().get(i));
                                }
                                lv_scanPayments.setAdapter(new PaymentsAdapter(ScanPaymentListActivity.this,scanPaymentsList));
                                lv_scanPayments.invalidateViews();
                            } else {
                                // With nothing to show, the cleared list still gets a fresh
                                // adapter so old rows disappear.
                                lv_scanPayments.setAdapter(new PaymentsAdapter(ScanPaymentListActivity.this,scanPaymentsList));
                            }
                        } else {
                            handleResultCode(getApplicationContext(), "GetPaymentReceiptListRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetPaymentReceiptListRequest", e);
                    }
                    // Closes the progress dialog after any HTTP response, whether or not it
                    // succeeded.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<ScanReceiptModel>> call, Throwable t) {
                    // On a network failure the list keeps whatever it held before.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetPaymentReceiptListRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetPaymentReceiptListRequest", e);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, including returning from the form, or shows a network alert
        // when offline.
        if (isConnected()) {
            getPayments(0,false);
        } else {
            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                animate(lv_scanPayments, R.anim.zoom_out);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
            case R.id.tv_addIcon:
                // Opens the form empty, as "Add" leaves the payment fields editable.
                intentWithExtra(ScanPaymentActivity.class,"Add");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv_scanPayments:
               // Must be set before the form starts, because its onCreate reads this field in View
               // mode.
               selectedScanPayment = scanPaymentsList.get(i);
                intentWithExtra(ScanPaymentActivity.class,"View");
                break;
        }
    }
}
