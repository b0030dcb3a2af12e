/*
 * Shows the logged-in user's transactions over a date range. onCreate first wires the views
 * through init, then setDatePickers. setDatePickers sets the range to one month ago through now
 * and makes the first fetch. Picking a date in either dialog updates startDate or endDate and
 * fetches again with both bounds. getTransactionHistory empties transList and the list on screen
 * before the asynchronous call, then refills them from a 200 response that has results.
 * selectedScanPayment is static and replaced with a fresh model on every init.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.TransactionHistoryAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.ScanPaymentModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.QR.TransactionHistoryRequestModel;
import com.fenmetor.Vistapaysmart.QR.TransactionHistoryResponseModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHiostoryActivity extends BaseActivity implements BaseInterface {

    TextView tv_leftIcon, tv_title;
    TextView tv_startDate, tv_endDate, tv_startDateIcon, tv_endDateIcon;
    LinearLayout ll_startDate, ll_endDate;
    DatePickerDialog dpd_endDate, dpd_startDate;
    /**
     * The current range bounds. The two dialog listeners and the initial load all send both, so
     * changing one keeps the other as it was.
     */
    Date startDate, endDate;


    /**
     * Shared with every adapter this activity creates. It is cleared at the start of each request
     * and appended to on a successful response.
     */
    List<TransactionHistoryResponseModel> transList = new ArrayList<TransactionHistoryResponseModel>();
    ListView lv_TransactionHistory;
    /**
     * Static, so all instances and other classes see one value. init overwrites it with an empty
     * model each time the activity is created.
     */
    public static ScanPaymentModel selectedScanPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        init();
        setDatePickers();
    }

    @Override
    public void init() {
        selectedScanPayment = new ScanPaymentModel();
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        // This activity is the click listener for the back icon and both date rows; onClick
        // dispatches on the view ID.
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.TransactionHistory_title));

        lv_TransactionHistory = (ListView) findViewById(R.id.lv_TransactionHistory);

        ll_startDate = (LinearLayout) findViewById(R.id.ll_startDate);
        ll_startDate.setOnClickListener(this);
        ll_endDate = (LinearLayout) findViewById(R.id.ll_endDate);
        ll_endDate.setOnClickListener(this);

        tv_startDateIcon = (TextView) findViewById(R.id.tv_startDateIcon);
        tv_startDateIcon.setTypeface(faFont);
        tv_endDateIcon = (TextView) findViewById(R.id.tv_endDateIcon);
        tv_endDateIcon.setTypeface(faFont);
        tv_startDate = (TextView) findViewById(R.id.tv_startDate);
        tv_endDate = (TextView) findViewById(R.id.tv_endDate);
    }

    private void setDatePickers() {
        try {

            Calendar newCalendarStart = Calendar.getInstance();
            // Calendar.add rolls the year back when needed, so January becomes December of the
            // previous year. A day past the end of the target month is clamped to that month's
            // last day.
            newCalendarStart.add(newCalendarStart.MONTH, -1);
            Calendar newCalendarEnd = Calendar.getInstance();

            startDate = newCalendarStart.getTime();
            tv_startDate.setText(dateFormatter.format(newCalendarStart.getTime()));
            endDate = newCalendarEnd.getTime();
            tv_endDate.setText(dateFormatter.format(newCalendarEnd.getTime()));

            // Both dialogs open at today's date, not at the currently selected startDate or
            // endDate.
            Calendar newCalendar = Calendar.getInstance();
            dpd_startDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // Calendar.set changes only year, month and day, so the stored Date keeps the
                    // current time of day. Month numbers from the picker are zero-based, which
                    // matches Calendar.set.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    startDate = newDate.getTime();
                    tv_startDate.setText(dateFormatter.format(newDate.getTime()));


                    // Each pick fetches at once, pairing the new start with the unchanged endDate.
                    if (isConnected())
                        getTransactionHistory(new TransactionHistoryRequestModel(startDate,endDate, Container.loginResponse.getUser().getId()));
                    else
                        justAlert(getResources().getString(R.string.NETWORK_FAILURE));

                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            dpd_endDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    endDate = newDate.getTime();
                    tv_endDate.setText(dateFormatter.format(newDate.getTime()));


                    if (isConnected())
                        getTransactionHistory(new TransactionHistoryRequestModel(startDate,endDate, Container.loginResponse.getUser().getId()));
                    else
                        justAlert(getResources().getString(R.string.NETWORK_FAILURE));

                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            // Initial fetch with the default one-month range, made once per onCreate.
            if (isConnected())
                getTransactionHistory(new TransactionHistoryRequestModel(startDate,endDate, Container.loginResponse.getUser().getId()));
            else
                justAlert(getResources().getString(R.string.NETWORK_FAILURE));

        } catch (Exception e) {
            // Any exception here is only printed. The screen stays open with whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog and empties the list. It then posts the request asynchronously
     * with the session cookie and fills the list from the callback.
     */
    private void getTransactionHistory(final TransactionHistoryRequestModel transactionHistoryRequestModel) {
        // Checking isShowing first means back-to-back requests share one dialog. onResponse
        // dismisses it.
        if (!pd.isShowing())
            pd.show();
        // Clearing and attaching a new adapter before the call blanks the previous range's rows
        // while the request runs.
        transList.clear();
        lv_TransactionHistory.setAdapter(new TransactionHistoryAdapter(this, transList));
        lv_TransactionHistory.invalidateViews();

        Call<HttpResponseMessage<List<TransactionHistoryResponseModel>>> mService = apiService.getTransactionsHistory(transactionHistoryRequestModel,Authentication.getCookie());
        try {
            mService.enqueue(new Callback<HttpResponseMessage<List<TransactionHistoryResponseModel>>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<List<TransactionHistoryResponseModel>>> call, Response<HttpResponseMessage<List<TransactionHistoryResponseModel>>> response) {
                    try {
                        // Only HTTP 200 is handled here; other codes go to handleResultCode. A 200
                        // with a null body or null result leaves the list empty and shows no
                        // message.
                        if (response.code() == 200) {
                            if(response.body()!=null&&response.body().getResult()!=null) {
                                // An empty result list shows the no-records snackbar instead of
                                // rows.
                                if (response.body().getResult().size() > 0) {
                                    transList.addAll(response.body().getResult());
                                    // A fresh adapter over the same transList makes the list
                                    // redraw with the new rows.
                                    lv_TransactionHistory.setAdapter(new TransactionHistoryAdapter(TransactionHiostoryActivity.this, transList));
                                    lv_TransactionHistory.invalidateViews();
                                } else {
                                    showSnackbar(tv_title, "No Records found");
                                }
                            }
                        } else
                            handleResultCode(getApplicationContext(), "getTransactionsHistory", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "getTransactionsHistory", e);
                    }
                    // Placed after the try/catch, so the dialog is dismissed whether the response
                    // was handled or threw.
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<TransactionHistoryResponseModel>>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "getTransactionsHistory", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "getTransactionsHistory", e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays zoom_in on the list every time the activity comes to the foreground.
        animate(lv_TransactionHistory, R.anim.zoom_in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                animate(lv_TransactionHistory, R.anim.zoom_out);
                // onBackPressed is delayed by the slide animation duration so the zoom_out started
                // above can finish before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
            case R.id.ll_startDate:
                // The dialogs are built in setDatePickers, which onCreate always runs before any
                // click can arrive.
                dpd_startDate.show();
                break;
            case R.id.ll_endDate:
                dpd_endDate.show();
                break;
        }
    }
}
