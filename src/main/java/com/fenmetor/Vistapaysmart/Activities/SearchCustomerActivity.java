/*
 * Lets the user search customers on the server and pick one to continue in MunicipalFormActivity,
 * or jump to CustomerAddActivity. Clicks on the enter icon pass the trimmed text of et_search to
 * searchCustomer. searchCustomer sends an asynchronous request and, on a 200 reply, refills
 * customersList and puts it into the ListView. customersList is then the data that onItemClick
 * indexes by the tapped position. The progress dialog pd, apiService and the error handlers come
 * from BaseActivity and are shared by every request made here.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.CustomersListAdapter;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerResult;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCustomerActivity extends BaseActivity implements BaseInterface, AdapterView.OnItemClickListener{

    EditText et_search;
    TextView tv_leftIcon, tv_title, tv_addIcon, tv_SearchIcon, tv_enterIcon;
    ListView lv_customers;
    /**
     * Holds only the rows of the latest successful search. The adapter is built over this same
     * list object, so a tapped list position is also a valid index here.
     */
    List<CustomerResult> customersList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);
        init();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.SearchCustomerActivity_title));
        tv_addIcon = (TextView) findViewById(R.id.tv_addIcon);
        tv_addIcon.setTypeface(faFont);
        tv_addIcon.setOnClickListener(this);
        lv_customers = (ListView) findViewById(R.id.lv_customers);
        lv_customers.setOnItemClickListener(this);
        tv_SearchIcon = (TextView) findViewById(R.id.tv_SearchIcon);
        tv_SearchIcon.setTypeface(faFont);
        tv_enterIcon = (TextView) findViewById(R.id.tv_enterIcon);
        tv_enterIcon.setTypeface(faFont);
        tv_enterIcon.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
    }

    /**
     * Sends query with the cookie from Authentication and fills the list when the reply arrives.
     * The dialog is shown here and dismissed in onResponse.
     */
    private void searchCustomer(String query) {
        try {
            if (!pd.isShowing()) {
                pd.show();
            }
            Call<HttpResponseMessage<List<CustomerResult>>> mService = apiService.searchCustomerRequest(query, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<List<CustomerResult>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<CustomerResult>>> call, Response<HttpResponseMessage<List<CustomerResult>>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResult() != null) {
                                // Replaces the old rows instead of appending to them, so searching
                                // "ab" and then "abc" shows only the second result set. A 200
                                // reply whose body or result is null leaves the previous rows on
                                // screen.
                                customersList.clear();
                                customersList.addAll(response.body().getResult());
                                lv_customers.setAdapter(new CustomersListAdapter(SearchCustomerActivity.this, customersList));
                                lv_customers.invalidateViews();
                            }
                        } else {
                            // Every status other than 200, for example 401 or 500, goes to the
                            // shared handler under the "searchCustomerRequest" tag.
                            handleResultCode(getApplicationContext(), "searchCustomerRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "searchCustomerRequest", e);
                    }
                    // Runs after the success branch, the error branch and a caught exception
                    // alike.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<CustomerResult>>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "searchCustomerRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "searchCustomerRequest", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays on every resume, including a return from CustomerAddActivity or
        // MunicipalFormActivity.
        animate(lv_customers, R.anim.zoom_in);
    }

    @Override
    public void onClick(View v) {
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.tv_addIcon:
                intentTo(CustomerAddActivity.class);
                break;

            case R.id.tv_enterIcon:
                if (isConnected()) {
                    // The text is trimmed but not checked for being empty, so an empty box still
                    // sends a request with "". When there is no connection, an alert is shown and
                    // no request is made.
                    searchCustomer(et_search.getText().toString().trim());
                } else {
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                }
                break;

            case R.id.tv_leftIcon:
                // Starts the zoom-out first and delays onBackPressed by the
                // slide_animation_duration resource, so the animation can play before the screen
                // closes.
                animate(lv_customers, R.anim.zoom_out);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        hideSoftKeyboard();
        switch (adapterView.getId()) {
            case R.id.lv_customers:
                // Passes the id of the chosen customer to MunicipalFormActivity as a String extra.
                intentWithExtra(MunicipalFormActivity.class, String.valueOf(customersList.get(position).getId()));
                break;

            default:
                break;
        }
    }
}
