/*
 * Shows a wallet statement screen where a date filter chosen in a spinner either loads statement
 * rows into a list or, through a download popup, fetches the statement as a file. Choosing any
 * spinner entry but the fifth sends a list request carrying the entry's position plus one and no
 * dates. The fifth entry reveals a date range row whose two pickers set startDate and endDate and
 * reload the list. Both network methods share the base class progress dialog pd, send the cookie
 * from Authentication, and pass non-200 replies to handleResultCode.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.WalletStatementAdapter;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletStatementRequest;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletStatementResponse;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletStatementActivity extends BaseActivity implements BaseInterface,AdapterView.OnItemSelectedListener{

    TextView tv_title,tv_leftIcon,tv_calendarIcon,tv_endDate,tv_startDate,tv_startDateIcon,tv_endDateIcon,tv_downloadIcon;
    ListView lv;
    /**
     * Defaults to one month ago and now, set in setDatePickers, and then changed by the two
     * pickers. Picker reloads and downloads send these values, while plain spinner selections send
     * null dates instead.
     */
    Date startDate,endDate;
    LinearLayout ll_dateRange,ll_startDate,ll_endDate;
    Spinner spinner_filterByDate;
    DatePickerDialog dpd_startDate,dpd_endDate;
    
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        // init must run first, since setFilterListData and setDatePickers both use views that init
        // looks up.
        super.onCreate ( savedInstanceState );
        setContentView(R.layout.activity_wallet_statement);
        init();
        setFilterListData();
        setDatePickers();
    }
    
    @Override
    public void init ( ) {
        tv_leftIcon = findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Wallet Statement");
        
        tv_downloadIcon = findViewById(R.id.tv_downloadIcon);
        tv_downloadIcon.setTypeface(faFont);
        tv_downloadIcon.setOnClickListener(this);
        
        lv = findViewById(R.id.lv);

        tv_calendarIcon = findViewById(R.id.tv_calendarIcon);
        tv_calendarIcon.setTypeface(faFont);
        
        spinner_filterByDate = findViewById(R.id.spinner_filterByDate);
        // Spinner changes go to onItemSelected in this class.
        spinner_filterByDate.setOnItemSelectedListener(this);
        
        ll_dateRange = findViewById(R.id.ll_dateRange);
        ll_startDate = findViewById(R.id.ll_startDate);
        ll_startDate.setOnClickListener(this);
        ll_endDate = findViewById(R.id.ll_endDate);
        ll_endDate.setOnClickListener(this);
        
        tv_startDateIcon = findViewById(R.id.tv_startDateIcon);
        tv_startDateIcon.setTypeface(faFont);

        tv_endDateIcon = findViewById(R.id.tv_endDateIcon);
        tv_endDateIcon.setTypeface(faFont);

        tv_startDate = findViewById(R.id.tv_startDate);
        tv_endDate = findViewById(R.id.tv_endDate);
    }

    /**
     * Builds five entries, at positions 0 to 4. Each request sends position plus one as the filter
     * code, so Today sends 1 and Select Dates sends 5. Reordering or inserting entries changes the
     * codes sent to the server and breaks the i==4 check in onItemSelected.
     */
    private void setFilterListData () {
        List<String> DateFilter = new ArrayList<>();
        DateFilter.add(getResources().getString(R.string.Today));
        DateFilter.add(getResources().getString(R.string.ThisWeek));
        DateFilter.add(getResources().getString(R.string.ThisMonth));
        DateFilter.add("Last Month");
        DateFilter.add("Select Dates");
        
        ArrayAdapter<String> Adapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,android.R.id.text1, DateFilter);
        spinner_filterByDate.setAdapter(Adapter);
        // Starts on Today, position 0, so the date range row stays hidden at first.
        spinner_filterByDate.setSelection(0);
    }
    
    /**
     * Inflates the download popup with its two options, each of which sends a print request and
     * then saves the returned bytes. The popup is focusable and touchable outside, and it is shown
     * as a drop-down anchored under the clicked view.
     */
    private void showDownloadPopup (View v) {
        View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.download_popup, null);
        final PopupWindow popup = new PopupWindow(getApplicationContext());
        popup.setContentView(layout);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable ( true );
        popup.setFocusable ( true );
        
        layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.salesbyproducts));
        
        LinearLayout ll_excel = layout.findViewById(R.id.ll_excel);
        LinearLayout ll_pdf = layout.findViewById(R.id.ll_pdf);
        
        TextView tv_excelIcon = layout.findViewById(R.id.tv_excelIcon);
        tv_excelIcon.setTypeface(faFont);

        TextView tv_pdfIcon = layout.findViewById(R.id.tv_pdfIcon);
        tv_pdfIcon.setTypeface(faFont);
        
        ll_excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                // Closes the popup before the request, so it is gone even when the device is
                // offline and only an alert appears.
                popup.dismiss();

                if (isConnected()) {
                    // Uses the same filter code and current dates as the list. The fourth argument
                    // is read back through getReportFormat when the file is saved, so it must
                    // match what saveFile expects; this option passes 2 and the other option
                    // passes 1.
                    WalletStatementRequest walletStatementRequest = new WalletStatementRequest(spinner_filterByDate.getSelectedItemPosition()+1,startDate,endDate,2,10,1);
                    PrintWalletStatement(walletStatementRequest);
                } else {
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                }
            }
        });
        
        ll_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                popup.dismiss();
                if (isConnected()) {
                    WalletStatementRequest walletStatementRequest = new WalletStatementRequest(spinner_filterByDate.getSelectedItemPosition()+1,startDate,endDate,1,10,1);
                    PrintWalletStatement(walletStatementRequest);
                } else {
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                }
            }
        });
        popup.showAsDropDown ( v );
    }
    
    /**
     * Sets the default range and builds both pickers once. Any exception is only printed, and in
     * that case the dialog fields stay unset.
     */
    private void setDatePickers ( ) {

        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.add clamps to the end of the shorter month, so a 31st moved back one month
            // into a 30-day month becomes the 30th.
            calendar.add(Calendar.MONTH, -1);
            Calendar Fcalendar = Calendar.getInstance();
            startDate = calendar.getTime();
            tv_startDate.setText(dateFormatter.format(calendar.getTime()));
            endDate = Fcalendar.getTime();
            tv_endDate.setText(dateFormatter.format(Fcalendar.getTime()));

            // Both dialogs open on today's date, not on the current startDate or endDate.
            Calendar newCalendar = Calendar.getInstance();
            dpd_startDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // DatePicker months are zero-based, the same as Calendar, so they pass through
                    // unchanged. The time of day comes from getInstance, so startDate holds the
                    // current clock time, not midnight.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    startDate = newDate.getTime();
                    tv_startDate.setText(dateFormatter.format(newDate.getTime()));
                    if(isConnected()) {
                        // The pickers can only be reached while the date row is visible, so the
                        // filter code is normally 5. Passing null as the report format marks this
                        // as a list request, not a download.
                        WalletStatementRequest walletStatementRequest = new WalletStatementRequest(spinner_filterByDate.getSelectedItemPosition()+1,startDate,endDate,null,10,1);
                        GetWalletStatementByUserId(walletStatementRequest);
                    }else{
                        justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                    }
                }
            },newCalendar.get(Calendar.YEAR),newCalendar.get(Calendar.MONTH),newCalendar.get(Calendar.DAY_OF_MONTH));

            dpd_endDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    // Changing either end reloads at once with the other end as it stands. No
                    // check keeps endDate at or after startDate.
                    endDate = newDate.getTime();
                    tv_endDate.setText(dateFormatter.format(newDate.getTime()));
                    
                    if(isConnected()) {
                        WalletStatementRequest walletStatementRequest = new WalletStatementRequest(spinner_filterByDate.getSelectedItemPosition()+1,startDate,endDate,null,10,1);
                        GetWalletStatementByUserId(walletStatementRequest);
                    }else{
                        justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                    }
                }
            },newCalendar.get(Calendar.YEAR),newCalendar.get(Calendar.MONTH),newCalendar.get(Calendar.DAY_OF_MONTH));

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows pd unless it is already showing, then queues the call asynchronously. On 200 with a
     * non-null body and result, it stores the rows in the shared
     * Container.walletStatementDetailsList and rebuilds the list adapter from them. Every other
     * status goes to handleResultCode.
     */
    public void GetWalletStatementByUserId ( final WalletStatementRequest walletStatementRequest) {
        
        try {
            if(!pd.isShowing()) pd.show();
            
            Call<HttpResponseMessage<WalletStatementResponse>> mService = apiService.GetWalletStatementByUserId(walletStatementRequest, Authentication.getCookie());
            
            mService.enqueue(new Callback<HttpResponseMessage<WalletStatementResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<WalletStatementResponse>> call, Response<HttpResponseMessage<WalletStatementResponse>> response) {
                    try {
                        if (response.code() == 200) {
                            if(response.body()!=null&& response.body().getResult()!=null) {
                                Container.walletStatementDetailsList = response.body().getResult().getWalletStatementDetails();
                                // A new adapter is set even when the result is empty, so rows from
                                // an earlier filter are cleared.
                                lv.setAdapter(new WalletStatementAdapter(WalletStatementActivity.this, Container.walletStatementDetailsList));
                                
                                // A size below 1 means no rows, so the snackbar, anchored to the
                                // spinner, tells the user nothing matched.
                                if(Container.walletStatementDetailsList.size()<1) showSnackbar(spinner_filterByDate,"No Records found");

                            }
                        } else if (response.code() == 401) {
                            handleResultCode(getApplicationContext(),"GetWalletStatementByUserId",response);
                        } else if (response.code() == 400) {
                            handleResultCode(getApplicationContext(),"GetWalletStatementByUserId",response);
                        } else {
                            handleResultCode(getApplicationContext(),"GetWalletStatementByUserId",response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(),"GetWalletStatementByUserId",e);
                    }
                    // Runs after both success and handled exceptions, so pd closes for any HTTP
                    // reply.
                    if(pd.isShowing()) pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<WalletStatementResponse>> call, Throwable t) {
                    // On transport failure the call is cancelled, and the throwable is passed to
                    // handleTthrowable.
                    call.cancel();
                    handleTthrowable(getApplicationContext(),"GetWalletStatementByUserId",t);
                }
            });
            
        } catch (Exception e) {
            handleException(getApplicationContext(),"GetWalletStatementByUserId",e);
        }
    }
    
    /**
     * Works like GetWalletStatementByUserId, but expects a raw body. On 200 it reads the whole
     * body into memory and hands the bytes to saveFile with the request's report format and a
     * "Wallet" label.
     */
    public void PrintWalletStatement ( final WalletStatementRequest walletStatementRequest) {
        
        try {
            if(!pd.isShowing()) pd.show();
            
            Call<ResponseBody> mService = apiService.PrintWalletStatement(walletStatementRequest, Authentication.getCookie());
            mService.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.code() == 200) {
                            if(response.body()!=null) {
                                // bytes() can throw while reading; the catch below routes that to
                                // handleException.
                                saveFile(WalletStatementActivity.this,response.body().bytes(),walletStatementRequest.getReportFormat(),"Wallet");
                            }
                        } else if (response.code() == 401) {
                            handleResultCode(getApplicationContext(),"PrintWalletStatement",response);
                        } else if (response.code() == 400) {
                            handleResultCode(getApplicationContext(),"PrintWalletStatement",response);
                        } else {
                            handleResultCode(getApplicationContext(),"PrintWalletStatement",response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(),"PrintWalletStatement",e);
                    }
                    if(pd.isShowing()) pd.dismiss();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(),"PrintWalletStatement",t);
                }
            });
            
        } catch (Exception e) {
            handleException(getApplicationContext(),"PrintWalletStatement",e);
        }
    }

    @Override
    public void onClick ( View v ) {
        switch (v.getId()){
            
            case R.id.tv_leftIcon :
                onBackPressed();
                break;
            
            case R.id.tv_downloadIcon :
                // The download icon is passed to disableView_Temporarily before the popup opens.
                disableView_Temporarily(tv_downloadIcon);
                showDownloadPopup(v);
                break;
            case R.id.ll_startDate : 
                // The dialogs were built in setDatePickers, which onCreate calls before any click
                // can arrive.
                dpd_startDate.show();
                break;
                
            case R.id.ll_endDate : 
                dpd_endDate.show();
                break;
        }
    }

    @Override
    public void onItemSelected ( AdapterView<?> adapterView, View view, int i, long l ) {
        hideSoftKeyboard();
        if (isConnected()) {

            switch (adapterView.getId()) {
                case R.id.spinner_filterByDate :

                    // "Select Dates" shows the date range pickers instead of loading right away
                    if(i==4) {
                        ll_dateRange.setVisibility(View.VISIBLE);
                    }
                    else {
                        ll_dateRange.setVisibility(View.GONE);
                        // Sends only the filter code, with null dates and a null report format, so
                        // the stored startDate and endDate are ignored here.
                        WalletStatementRequest walletStatementRequest = new WalletStatementRequest(spinner_filterByDate.getSelectedItemPosition() + 1, null, null, null, 10, 1);
                        GetWalletStatementByUserId(walletStatementRequest);
                    }
                    break;
            }
        }
    }

    @Override
    public void onNothingSelected ( AdapterView<?> adapterView ) {

    }
}
