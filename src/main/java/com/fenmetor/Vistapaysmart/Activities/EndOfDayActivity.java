/*
 * Fetches a sales report for the current session and shows it as a list, with options to print it
 * or download it as a file. onCreate binds the views through init and, when a connection exists,
 * calls getEODReport, whose callback fills soldItems, copies them into the static EODItems and
 * reveals either the list with its print and download icons or an empty-state panel. The print
 * icon runs findBT, openBT and printEndOfDay in that order and sets isPrinted, which onBackPressed
 * reads to decide on closeBT. The download icon opens a popup whose Excel and PDF rows call
 * getSalesPrint, which shows pd, requests the file and hands its bytes to saveFile.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.EndOfDayListAdapter;
import com.fenmetor.Vistapaysmart.Models.EOD.ReportRequest;
import com.fenmetor.Vistapaysmart.Models.EOD.SoldItem;
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Sales.DeviceEntitySalesReportResponseDto;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndOfDayActivity extends BaseActivity implements BaseInterface {

    TextView tv_title, tv_leftIcon, tv_printIcon, tv_thumbDown, tv_downloadIcon;
    ListView lv_endOfDay;
    ExpandableListView expandableListView_endOfDay;
    LinearLayout ll_eod_empty;
    /**
     * Static, so it is shared by every instance and outlives this screen; it is refilled only when
     * a non-empty report arrives, so an empty or failed response leaves the earlier items in
     * place.
     */
    public static ArrayList<SoldItem> EODItems = new ArrayList<>();
    /**
     * Rows for this screen; the list adapter is built on this same list, and the print branch of
     * onClick checks its size.
     */
    List<SoldItem> soldItems = new ArrayList<>();
    ScrollView sv_eod;
    /**
     * isPrinted blocks a second print on this screen and tells onBackPressed to call closeBT;
     * isSold picks which container the back animation runs on.
     */
    Boolean isPrinted = false, isSold = false;
    /**
     * Passed unchanged into every ReportRequest here, so the on-screen report and both downloads
     * ask for the same report and range; only the format argument differs.
     */
    int reportType = 2, dateRangeType = 2;
    int entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_day);
        init();
        // Container.loginResponse must already hold a user when this screen opens, or this line
        // throws before any request is made.
        entityId = Container.loginResponse.getUser().getId();
        // With no connection no report is requested, soldItems stays empty and the print icon can
        // only show noItemsToPrint.
        if (isConnected())
            getEODReport(new ReportRequest(reportType, 0, 1, dateRangeType)); // 1= Pdf 2=Excel
        else
            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.EODActivity_title));
        lv_endOfDay = (ListView) findViewById(R.id.lv_endOfDay);
        // Both fields come from the same view id, so that view must be an instance of ListView and
        // of this ExpandableListView or one of the casts throws.
        expandableListView_endOfDay = (ExpandableListView) findViewById(R.id.lv_endOfDay);
        expandableListView_endOfDay.setExpanded(true);
        tv_printIcon = (TextView) findViewById(R.id.tv_printIcon);
        tv_printIcon.setTypeface(faFont);
        tv_printIcon.setOnClickListener(this);
        ll_eod_empty = (LinearLayout) findViewById(R.id.ll_eod_empty);
        tv_thumbDown = (TextView) findViewById(R.id.tv_thumbDown);
        tv_thumbDown.setTypeface(faFont);
        sv_eod = (ScrollView) findViewById(R.id.sv_eod);
        tv_downloadIcon = (TextView) findViewById(R.id.tv_downloadIcon);
        tv_downloadIcon.setTypeface(faFont);
        tv_downloadIcon.setOnClickListener(this);
    }

    /**
     * Sends the request asynchronously with the session cookie; the callback runs later and is the
     * only place the list, EODItems and the icons get updated from a report.
     */
    private void getEODReport(ReportRequest reportRequest) {
        try {
            Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> mService = apiService.getsales(reportRequest, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> call, Response<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> response) {
                    try {
                        // Only 200 counts as success; any other code goes to handleResultCode and
                        // leaves soldItems and the visible views as they were.
                        if (response.code() == 200) {
                            soldItems.clear();
                            // A null body, null result or empty result all skip the loop and lead
                            // to the empty-state branch; a result of three DTOs yields three
                            // SoldItems, each tagged with Constants.CURRENCY.
                            if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0)
                                for (int i = 0; i < response.body().getResult().size(); i++)
                                    soldItems.add(new SoldItem(response.body().getResult().get(i).getProductName(),
                                            response.body().getResult().get(i).getSalesCount(),
                                            response.body().getResult().get(i).getTotalSales(),
                                            response.body().getResult().get(i).getCommission(),
                                            Constants.CURRENCY));
                            // Success path: hides the empty panel, binds the adapter, mirrors the
                            // rows into EODItems and only now reveals the list, print and download
                            // icons with their animations.
                            if (soldItems.size() > 0) {
                                isSold = true;
                                ll_eod_empty.setVisibility(View.GONE);
                                lv_endOfDay.setAdapter(new EndOfDayListAdapter(EndOfDayActivity.this, R.layout.eod_list_item, soldItems));
                                EODItems.clear();
                                EODItems.addAll(soldItems);
                                sv_eod.setVisibility(View.VISIBLE);
                                animate(sv_eod, R.anim.zoom_in);
                                tv_printIcon.setVisibility(View.VISIBLE);
                                animate(tv_printIcon, R.anim.slide_from_left);
                                tv_downloadIcon.setVisibility(View.VISIBLE);
                                animate(tv_downloadIcon, R.anim.slide_from_left);
                            } else {
                                // Hiding sv_eod here also covers a reload that returns nothing
                                // after an earlier list was shown.
                                sv_eod.setVisibility(View.GONE);
                                ll_eod_empty.setVisibility(View.VISIBLE);
                                animate(ll_eod_empty, R.anim.zoom_in);
                            }
                        } else
                            handleResultCode(getApplicationContext(), "getsales", response);
                    } catch (Exception ex) {
                        handleException(getApplicationContext(), "getsales", ex);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> call, Throwable t) {
                    // After cancelling, the throwable goes to handleTthrowable; the views keep
                    // whatever state they had.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "getsales", t);
                }
            });
        } catch (Exception ex) {
            handleException(getApplicationContext(), "getsales", ex);
        }
    }

    /**
     * Builds the format chooser on each call; a tap outside closes it, and each row closes it
     * before starting its own download.
     */
    private void showDownloadPopup(View v) {
        View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.download_popup, null);
        final PopupWindow popup = new PopupWindow(getApplicationContext());
        popup.setContentView(layout);
        // Set content width and height
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.EodColor));

        LinearLayout ll_excel = (LinearLayout) layout.findViewById(R.id.ll_excel);
        LinearLayout ll_pdf = (LinearLayout) layout.findViewById(R.id.ll_pdf);

        TextView tv_excelIcon = (TextView) layout.findViewById(R.id.tv_excelIcon);
        tv_excelIcon.setTypeface(faFont);

        TextView tv_pdfIcon = (TextView) layout.findViewById(R.id.tv_pdfIcon);
        tv_pdfIcon.setTypeface(faFont);

        ll_excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Format 2 here and 1 in the PDF row below also reach saveFile through
                // getReportFormat, so the saved file matches the chosen row.
                getSalesPrint(new ReportRequest(reportType, 0, 2, dateRangeType));
            }
        });

        ll_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                getSalesPrint(new ReportRequest(reportType, 0, 1, dateRangeType));
            }
        });

        popup.showAsDropDown(v);
    }

    /**
     * Downloads the report file in the requested format with the session cookie; pd is shown
     * before the call and dismissed at the end of onResponse.
     */
    private void getSalesPrint(final ReportRequest reportRequest) {
        try {
            // Checking isShowing first keeps pd from being shown twice if a second download starts
            // while one is still running.
            if (!pd.isShowing())
                pd.show();
            Call<ResponseBody> mService = apiService.getsalesPrintRequest(reportRequest, Authentication.getCookie());
            mService.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.code() == 200) {
                            try {
                                if (response.body() != null) {
                                    // The whole body is read into memory as one byte array before
                                    // saving; a failure while reading or saving is only printed,
                                    // with no alert to the user.
                                    saveFile(EndOfDayActivity.this, response.body().bytes(), reportRequest.getReportFormat(), "Sale");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            handleResultCode(getApplicationContext(), "getsalesPrintRequest", response);

                    } catch (Exception ex) {
                        handleException(getApplicationContext(), "getsalesPrintRequest", ex);
                    }
                    // Placed after both try blocks so pd is dismissed on every onResponse path,
                    // including a non-200 code or a caught exception.
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "getsalesPrintRequest", t);
                }
            });
        } catch (Exception ex) {
            handleException(getApplicationContext(), "getsalesPrintRequest", ex);
        }
    }

    /**
     * closeBT runs only after a print has succeeded on this screen; an IOException from it is
     * printed and going back still continues.
     */
    @Override
    public void onBackPressed() {
        if (isPrinted)
            try {
                closeBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        super.onBackPressed();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                // Animates whichever container the report made visible, then delays onBackPressed
                // by the animation length so the zoom_out is seen.
                animate(isSold ? sv_eod : ll_eod_empty, R.anim.zoom_out);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
            case R.id.tv_printIcon:
                // Empty soldItems shows noItemsToPrint and an earlier print shows ALREADY_PRINTED;
                // otherwise isPrinted becomes true only if findBT and openBT return true and
                // printEndOfDay returns without throwing, so any failure leaves the flag false and
                // allows another try.
                if (soldItems.size() > 0)
                    if (!isPrinted) {
                        if (findBT()) {
                            try {
                                if (openBT())
                                    try {
                                        printEndOfDay();
                                        isPrinted = true;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else
                        alertToast(getResources().getString(R.string.ALREADY_PRINTED));
                else
                    alertToast(getResources().getString(R.string.noItemsToPrint));
                break;
            case R.id.tv_downloadIcon:
                // The popup is anchored below the download icon that was tapped.
                showDownloadPopup(v);
                break;
        }
    }
}
