/*
 * Shows a sale receipt screen in one of several modes chosen by the "Token" intent extra.
 * "Reprint" asks the server for recent sales, picks the highest sales order id and loads that
 * order into the receipt. "View" shows the model held on RecentSalesActivity. "Recharge" and any
 * other value fill the receipt from the selected product and let the user confirm a sale, which
 * goes through PIN verification and then salesRequest. A sale response or a loaded order fills the
 * receipt text views, and setExtraData copies that text into PrintReceipt. getPrint then prints it
 * over Bluetooth, at most twice.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmetor.Vistapaysmart.Enums.EntityEnum;
import com.fenmetor.Vistapaysmart.Models.Other.Utils;
import com.fenmetor.Vistapaysmart.Models.RecentSales.RecentSalesResponse;
import com.fenmetor.Vistapaysmart.Models.RecentSales.ReprintSalesOrderRequestDto;
import com.fenmetor.Vistapaysmart.Models.RecentSales.SalesOrderHistoryModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ReprintModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleRequest;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResult;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderHistoryListRequestModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesReceipt;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesReceiptActivity extends BaseActivity implements BaseInterface {

    final UUID syncId = UUID.randomUUID();
    Button btn_Confirm, btn_print, btn_profilePinConfirm;
    TextView tv_leftIcon, tv_title;
    /**
     * Receipt values are stored as display text with a leading " : ", and that text is what
     * setPrintData later copies into the print lines.
     */
    TextView tv_receiptPrice, tv_receiptProduct, tv_receiptFee, tv_receiptTotal, tv_receiptPin, tv_receiptSerialNumber, tv_receiptDate,tv_referenceNumber;     //Receipt details
    CardView cv_success, cv_successPIN, cv_profilePin,cv_mobileNo;
    EditText et_profilePin;
    /**
     * Filled by setReceipt only after a successful createSaleOrder response.
     */
    SalesReceipt salesReceipt = new SalesReceipt();
    /**
     * Print lines in a fixed order: product, price, fee, total, PIN, serial, reference, date and
     * supplier message. setPrintData rebuilds the list from the text views each time it runs.
     */
    ArrayList<String> PrintReceipt = new ArrayList<>();
    /**
     * Set only from a GetSalesOrderList response in Reprint mode. getPrint treats a non-null list
     * as the sign that saleOrderId has been looked up.
     */
    List<SalesOrderHistoryModel> recentSalesModels;
    /**
     * Highest sales order id in recentSalesModels; 0 means none was found and no order is loaded.
     */
    int saleOrderId = 0;
    /**
     * Becomes true once a print call returns without throwing. Later prints then skip
     * findBT/openBT, and leaving the screen closes the Bluetooth connection.
     */
    Boolean isPrinted = false;

    /**
     * Number of prints done. getPrint only prints while this is below 2; for example, after the
     * second print the count is 2 and the next tap hides both print controls.
     */
    int printedCount = 0;

    /**
     * Defaults to "" when no extra is passed, so the mode checks fall through to the plain sale
     * branch.
     */
    String Token = "";

    TextView tv_printIcon;
    TextView tv_exclamationIcon;

    ScrollView sv_salesReceipt;

    LinearLayout ll_emptyReprint;

    /**
     * Last line of the printed receipt; it may be null, which setPrintData replaces with a single
     * space.
     */
    String supplierMessage = "";

    CheckBox cb_sms;
    EditText et_mobileNo;
    TableLayout tl_pin;

    /**
     * Receipt built from the GetSalesOrderById result in Reprint mode.
     */
    ReprintModel reprintModel_fromView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_recipt);
        // init must run before the mode checks, because every branch below touches views that init
        // looks up.
        init();

        if (getIntent().hasExtra("Token")) {
            Token = getIntent().getStringExtra("Token");
        }

        // Reprint hides both the receipt and the empty placeholder until the server answers.
        // getselectedItem makes the receipt visible once an order is loaded.
        if (Token.equals("Reprint")) {
            cv_mobileNo.setVisibility(View.GONE);
            sv_salesReceipt.setVisibility(View.GONE);
            ll_emptyReprint.setVisibility(View.GONE);
            getRecentSales(new SalesOrderHistoryListRequestModel(10, 1));
            tl_pin.setVisibility(View.VISIBLE);
        } else if (Token.equals("View")) {
            cv_mobileNo.setVisibility(View.GONE);
            if (RecentSalesActivity.selectedreprintModel != null) {
                setReprintData(RecentSalesActivity.selectedreprintModel);
            } else {
                sv_salesReceipt.setVisibility(View.GONE);
                ll_emptyReprint.setVisibility(View.VISIBLE);
            }
            tl_pin.setVisibility(View.VISIBLE);
        } else if (Token.equals("Recharge")) {

            setData();
            cv_mobileNo.setVisibility(View.GONE);
        } else {
            setData();
            cv_mobileNo.setVisibility(View.VISIBLE);
            setCBListener();
        }
    }

    /**
     * First step of Reprint mode, which chains two calls. It fetches the history list, finds the
     * largest sales order id in it, and passes that id to getselectedItem. A missing body, result,
     * list or an empty list each show the noRecentSales toast.
     */
    private void getRecentSales(SalesOrderHistoryListRequestModel salesOrderHistoryListRequestModel) {
        try {
            Call<HttpResponseMessage<RecentSalesResponse>> mService = apiService.GetSalesOrderList(salesOrderHistoryListRequestModel, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<RecentSalesResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<RecentSalesResponse>> call, Response<HttpResponseMessage<RecentSalesResponse>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    if(response.body().getResult().getSalesOrderHistoryList() != null){
                                        if(response.body().getResult().getSalesOrderHistoryList().size() > 0){
                                            recentSalesModels = response.body().getResult().getSalesOrderHistoryList(); //Setup the list

                                            // Reset so that an id from an earlier response is not
                                            // kept. Example: ids 12, 40 and 33 leave saleOrderId
                                            // at 40.
                                            saleOrderId = 0;
                                            for(int i = 0; i < recentSalesModels.size();i++){
                                                if(recentSalesModels.get(i).getSalesOrderId() > saleOrderId){
                                                    saleOrderId = recentSalesModels.get(i).getSalesOrderId();
                                                }
                                            }

                                            // Only positive ids are loaded. If every id is 0 or
                                            // less, nothing is fetched and no toast is shown.
                                            if(saleOrderId != 0) {
                                                getselectedItem(new ReprintSalesOrderRequestDto(saleOrderId, Constants.LogType_VIEW));
                                            }
                                        }else{
                                            alertToast(getResources().getString(R.string.noRecentSales));
                                        }
                                    }else{
                                        alertToast(getResources().getString(R.string.noRecentSales));
                                    }
                                }else{
                                    alertToast(getResources().getString(R.string.noRecentSales));
                                }
                            }else{
                                alertToast(getResources().getString(R.string.noRecentSales));
                            }
                        }else{
                            // Non-200 status codes go to the inherited result-code handler rather
                            // than the no-sales toast.
                            handleResultCode(getApplicationContext(), "GetSalesOrderList", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetSalesOrderList", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<RecentSalesResponse>> call, Throwable t) {
                    // On a transport failure the call is cancelled and the Throwable is handed to
                    // the inherited handler.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetSalesOrderList", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetSalesOrderList", e);
        }
    }

    /**
     * Loads one sales order with the VIEW log type and turns it into a ReprintModel. The " : "
     * prefixes make it match the text format that setData and salesRequest produce. It then shows
     * the receipt in place of the empty placeholder.
     */
    private  void getselectedItem(ReprintSalesOrderRequestDto reprintSalesOrderRequestDto){
        try {
            Call<HttpResponseMessage<SaleResponseMessage>> mService = apiService.GetSalesOrderById(reprintSalesOrderRequestDto, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
                    try {
                        if (response.code() == 200) {
                            // A null body leaves the screen unchanged, with no message.
                            if (response.body() != null) {
                                if(response.body().getResult() == null){
                                    alertToast(getResources().getString(R.string.noSaleItemsReturned));
                                }else{
                                    SaleResponseMessage saleResponseMessage = response.body().getResult();
                                    // Price and total both come from the product value, and the
                                    // fee comes from the service fee. The sales date is parsed
                                    // with the US-locale pattern yyyy-MM-dd'T'HH:mm and
                                    // reformatted. A date that does not match throws, which the
                                    // catch below sends to handleException before anything is
                                    // shown.
                                    reprintModel_fromView = new ReprintModel(" : " + saleResponseMessage.getProductNamee(), " : " + Utils.priceToString(saleResponseMessage.getProductValue().doubleValue()) , " : " + Utils.priceToString(saleResponseMessage.getServiceFee()), " : " + Utils.priceToString(saleResponseMessage.getProductValue().doubleValue()), " : " + Utils.dateToString(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(saleResponseMessage.getSalesDate()), Constants.DTELECOM_DATE_TIME_FORMAT), " : "+saleResponseMessage.getPinCode(), " : " + saleResponseMessage.getSerialNumber(), " : " + saleResponseMessage.getSalesOrderReference(), saleResponseMessage.getSupplierMessage());
                                    setReprintData(reprintModel_fromView);

                                    sv_salesReceipt.setVisibility(View.VISIBLE);
                                    ll_emptyReprint.setVisibility(View.GONE);

                                }
                            }
                        }else{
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
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetSalesOrderById", e);
        }
    }

    private void setCBListener() {
        // Shows or hides the mobile number field with a slide animation. When hiding, the
        // slide-out animation is started before the view is set to GONE.
        cb_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_sms.isChecked()) {
                    et_mobileNo.setVisibility(View.VISIBLE);
                    animate(et_mobileNo, R.anim.slide_from_bottom);
                } else {
                    animate(et_mobileNo, R.anim.slide_to_bottom);
                    et_mobileNo.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void init() {
        tv_leftIcon = findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);

        tv_receiptProduct = findViewById(R.id.tv_receiptProduct);
        tv_receiptPrice = findViewById(R.id.tv_receiptPrice);
        tv_receiptFee = findViewById(R.id.tv_receiptFee);
        tv_receiptTotal = findViewById(R.id.tv_receiptTotal);

        btn_Confirm = findViewById(R.id.btn_Confirm);
        btn_Confirm.setOnClickListener(this);

        tv_receiptPin = findViewById(R.id.tv_receiptPin);
        tv_receiptSerialNumber = findViewById(R.id.tv_receiptSerialNumber);
        tv_receiptDate = findViewById(R.id.tv_receiptDate);

        tv_printIcon = findViewById(R.id.tv_printIcon);
        tv_printIcon.setTypeface(faFont);
        tv_printIcon.setOnClickListener(this);

        tv_referenceNumber = findViewById(R.id.tv_referenceNumber);

        cv_success = findViewById(R.id.cv_success);
        cv_success.setVisibility(View.GONE);
        cv_successPIN = findViewById(R.id.cv_successPIN);
        cv_successPIN.setVisibility(View.GONE);

        btn_print = findViewById(R.id.btn_print);
        btn_print.setOnClickListener(this);
        btn_print.setVisibility(View.GONE);

        cv_profilePin = findViewById(R.id.cv_profilePin);
        cv_profilePin.setVisibility(View.GONE);
        et_profilePin = findViewById(R.id.et_profilePin);
        btn_profilePinConfirm = findViewById(R.id.btn_profilePinConfirm);
        btn_profilePinConfirm.setOnClickListener(this);
        ll_emptyReprint = findViewById(R.id.ll_emptyReprint);

        ll_emptyReprint.setVisibility(View.GONE);

        sv_salesReceipt = findViewById(R.id.sv_salesReceipt);

        tv_exclamationIcon = findViewById(R.id.tv_exclamationIcon);
        tv_exclamationIcon.setTypeface(faFont);
        cb_sms = findViewById(R.id.cb_sms);
        cb_sms.setChecked(false);
        et_mobileNo = findViewById(R.id.et_mobileNo);
        et_mobileNo.setVisibility(View.GONE);
        cv_mobileNo = findViewById(R.id.cv_mobileNo);
        cv_mobileNo.setVisibility(View.GONE);
        tl_pin = findViewById(R.id.tl_pin);
        tl_pin.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the confirm button's slide-in every time the screen returns to the foreground,
        // for example after PinVerificationActivity closes.
        btn_Confirm.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_left));
    }

    @Override
    public void onBackPressed() {
        // The Bluetooth connection is only closed if something was printed. An IOException is
        // printed and leaving the screen still goes ahead.
        if (isPrinted) {
            try {
                closeBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }

    /**
     * Both print controls are disabled during an attempt and re-enabled at the end whatever the
     * outcome. The first print runs findBT, then openBT, then printReceipt; later prints go
     * straight to printReceipt. The order id sent with the PRINT log type depends on the mode: the
     * selected recent sale for View, saleOrderId for Reprint, and Container.saleResponseMessage
     * otherwise.
     */
    private void getPrint() {
        btn_print.setEnabled(false);
        tv_printIcon.setEnabled(false);
        if (isPrinted) {
            // Example: the first print sets printedCount to 1 in the branch below, and the second
            // print here sets it to 2. A third tap lands in the else branch and hides the
            // controls; re-enabling them at the end does not make them visible again.
            if (printedCount < 2) {
                try {
                    if (Token.equals("View")) {
                        printReceipt(PrintReceipt,new ReprintSalesOrderRequestDto(RecentSalesActivity.selectedRecentSale.getSalesOrderId(), Constants.LogType_PRINT));
                    } else if(Token.equals("Reprint")) {
                        // In Reprint mode, nothing is sent until the recent sales list has
                        // arrived. isPrinted and printedCount are still updated.
                        if(recentSalesModels != null){
                            printReceipt(PrintReceipt,new ReprintSalesOrderRequestDto(saleOrderId, Constants.LogType_PRINT));
                        }
                    } else {
                       printReceipt(PrintReceipt,new ReprintSalesOrderRequestDto(Container.saleResponseMessage.getSalesOrderId(), Constants.LogType_PRINT));
                    }
                    isPrinted = true;
                    printedCount++;
                    btn_print.setEnabled(false);
                    tv_printIcon.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else {
                btn_print.setVisibility(View.GONE);
                tv_printIcon.setVisibility(View.GONE);
            }
        } else {
            // If findBT or openBT fails, isPrinted stays false, so the next tap tries to connect
            // again.
            if (findBT()) {

                try {
                    if (openBT()) {
                        try {
                            if (Token.equals("View")) {
                                printReceipt(PrintReceipt,new ReprintSalesOrderRequestDto(RecentSalesActivity.selectedRecentSale.getSalesOrderId(), Constants.LogType_PRINT));
                            } else if(Token.equals("Reprint")) {
                                if(recentSalesModels != null){
                                    printReceipt(PrintReceipt,new ReprintSalesOrderRequestDto(saleOrderId, Constants.LogType_PRINT));
                                }
                            } else {
                                printReceipt(PrintReceipt,new ReprintSalesOrderRequestDto(Container.saleResponseMessage.getSalesOrderId(), Constants.LogType_PRINT));
                            }
                            isPrinted = true;
                            printedCount++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path, including after exceptions, so the controls never stay disabled.
        btn_print.setEnabled(true);
        tv_printIcon.setEnabled(true);
    }


    @Override
    public void onClick(View v) {
        // Every tap first hides both alert cards, which clears any earlier message.
        cv_success.setVisibility(View.GONE);
        cv_successPIN.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;

            case R.id.btn_Confirm:
                // The button's label decides what a tap does. setExtraData changes it to
                // buttonSaleDone once a receipt is complete, so after that a tap leaves the screen
                // instead of starting another sale.
                if (btn_Confirm.getText().toString().equalsIgnoreCase(getResources().getString(R.string.buttonSaleDone))) {
                    if (isPrinted) {
                        try {
                            closeBT();
                            super.onBackPressed();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    if (cb_sms.isChecked()) {
                        // matches("") is true only for empty text, and numbers longer than 15
                        // characters are rejected. If the SMS box is unchecked, the number is not
                        // checked here, but salesRequest still sends whatever the field holds.
                        if (et_mobileNo.getText().toString().matches("")) {
                            successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 2, getResources().getString(R.string.mobileNumberRequired));
                        }else if(et_mobileNo.getText().toString().length() >15){
                            successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 2, getResources().getString(R.string.mobileNumberError));
                        } else {
                            intentForResult(PinVerificationActivity.class, Constants.PIN_VERIFICATION_REQUEST);
                        }
                    } else {
                        intentForResult(PinVerificationActivity.class, Constants.PIN_VERIFICATION_REQUEST);
                    }
                }

                break;

            case R.id.btn_print:
                // In Reprint and View modes, printing first needs PIN verification under its own
                // request code; onActivityResult then calls getPrint.
                if(Token.equals("Reprint") || Token.equals("View")){
                    intentForResult(PinVerificationActivity.class, Constants.PIN_VERIFICATION_REQUEST_FOR_REPRINT);
                }else {
                    getPrint();
                }
                break;

            case R.id.btn_profilePinConfirm:
                if (cb_sms.isChecked()) {
                    if (et_mobileNo.getText().toString().matches("")) {
                        successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 2, getResources().getString(R.string.mobileNumberRequired));
                    }else if(et_mobileNo.getText().toString().length() > 15){
                        successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 2, getResources().getString(R.string.mobileNumberError));
                    } else {
                        // The typed profile PIN is compared with the password stored on the
                        // logged-in user in Container.loginResponse. This branch repeats the sale
                        // path of onActivityResult after the mobile number checks.
                        if (et_profilePin.getText().toString().equals(Container.loginResponse.getUser().getPassword())) {
                            if (isConnected()) {
                                salesRequest();
                                // salesRequest runs asynchronously, so these panels are hidden
                                // right away, before the response arrives.
                                animate(cv_profilePin, R.anim.slide_to_bottom);
                                animate(cv_mobileNo, R.anim.slide_to_bottom);
                                cv_profilePin.setVisibility(View.GONE);
                                cv_mobileNo.setVisibility(View.GONE);
                            } else {
                                justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                            }
                        } else {
                            successrAlert(cv_successPIN, R.id.tv_success_text_sale_pin, R.id.tv_success_textIcon_sale_pin, 0, getResources().getString(R.string.wrongPin));
                        }
                    }
                } else {
                    if (et_profilePin.getText().toString().equals(Container.loginResponse.getUser().getPassword())) {
                        if (isConnected()) {
                            salesRequest();
                            animate(cv_profilePin, R.anim.slide_to_bottom);
                            animate(cv_mobileNo, R.anim.slide_to_bottom);
                            cv_profilePin.setVisibility(View.GONE);
                            cv_mobileNo.setVisibility(View.GONE);
                        } else {
                            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                        }
                    } else {
                        successrAlert(cv_successPIN, R.id.tv_success_text_sale_pin, R.id.tv_success_textIcon_sale_pin, 0, getResources().getString(R.string.wrongPin));
                    }
                }

                break;

            case R.id.tv_printIcon:
                if(Token.equals("Reprint") || Token.equals("View")){
                    intentForResult(PinVerificationActivity.class, Constants.PIN_VERIFICATION_REQUEST_FOR_REPRINT);
                }else {
                    getPrint();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request codes are checked independently. A result that is not RESULT_OK does
        // nothing, which leaves the receipt unconfirmed or unprinted.
        if ((requestCode == Constants.PIN_VERIFICATION_REQUEST) && (resultCode == RESULT_OK)) {
            if (isConnected()) {
                salesRequest();
                animate(cv_profilePin, R.anim.slide_to_bottom);
                animate(cv_mobileNo, R.anim.slide_to_bottom);
                cv_profilePin.setVisibility(View.GONE);
                cv_mobileNo.setVisibility(View.GONE);
            } else {
                justAlert(getResources().getString(R.string.NETWORK_FAILURE));
            }
        }

        if ((requestCode == Constants.PIN_VERIFICATION_REQUEST_FOR_REPRINT) && (resultCode == RESULT_OK)) {
            getPrint();
        }
    }

    private void setData() {
        // Fills the receipt before a sale from the selected product. The PIN, serial and reference
        // stay empty until salesRequest succeeds.
        tv_title.setText(Container.selectedProductMenu.getName());

        tv_receiptProduct.setText(" : " + selectedCatalogue);
        // The price is rounded to two decimals with half-even rounding. Example: 2.345 becomes
        // 2.34 because 4 is even, and 9.995 becomes 10.00 because 9 is odd. The total repeats the
        // same value, and the fee is shown as "---".
        tv_receiptPrice.setText(" : " + BigDecimal.valueOf(Container.selectedProductMenu.getValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN));
        tv_receiptFee.setText(" : ---");
        tv_receiptTotal.setText(" : " + BigDecimal.valueOf(Container.selectedProductMenu.getValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN));
        // The date shown is the device's current time, not a server time.
        tv_receiptDate.setText(" : " + Utils.dateToString(new Date(), Constants.DTELECOM_DATE_TIME_FORMAT));
    }

    /**
     * Copies the sale response into salesReceipt and always marks it as a success. The operator is
     * the logged-in user's name, and the catalogue ends up as the product name from the response.
     */
    private void setReceipt(SaleResponseMessage saleResponseMessage) {
        salesReceipt.setResult(SaleResult.Success);
        salesReceipt.setAdvert(saleResponseMessage.getAdvertisement());
        salesReceipt.setTokenNr(saleResponseMessage.getPinCode());
        salesReceipt.setReferenceNr(saleResponseMessage.getSalesOrderReference());
        salesReceipt.setSerialNr(saleResponseMessage.getSerialNumber());
        salesReceipt.setInstructions(saleResponseMessage.getSupplierMessage());
        salesReceipt.setOperator(Container.loginResponse.getUser().getUserName());
        salesReceipt.setExpiry(saleResponseMessage.getExpirationDate());
        salesReceipt.setSalesDate(saleResponseMessage.getSalesDate());
        salesReceipt.setCardNr(saleResponseMessage.getCardNumber());
        salesReceipt.setCatalogue("");
        salesReceipt.setCatalogue(saleResponseMessage.getProductNamee());
    }

    /**
     * Shows an existing order with the reprint title. The fields and supplierMessage must be set
     * before setExtraData runs, because that method builds the print lines from them.
     */
    private void setReprintData(ReprintModel reprintModel) {
        tv_title.setText(getResources().getString(R.string.reprintItem));
        tv_receiptProduct.setText(reprintModel.getProduct());
        tv_receiptPrice.setText(reprintModel.getPrice());
        tv_receiptFee.setText(reprintModel.getFee());
        tv_receiptTotal.setText(reprintModel.getTotal());
        tv_receiptDate.setText(reprintModel.getDate());
        tv_receiptPin.setText(reprintModel.getPin());
        tv_receiptSerialNumber.setText(reprintModel.getSerialNumber());
        tv_referenceNumber.setText(reprintModel.getReference());
        supplierMessage = reprintModel.getMessage();
        setExtraData();
    }

    private void setExtraData() {
        // setPrintData runs first so that the print lines match the receipt text before the print
        // controls appear.
        setPrintData();
        btn_Confirm.setText(getResources().getString(R.string.buttonSaleDone));
        btn_print.setVisibility(View.VISIBLE);
        btn_Confirm.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_left));
        tv_printIcon.setVisibility(View.VISIBLE);
        tv_printIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_left));
    }

    private void setPrintData() {
        // Cleared first so that a repeated call does not append a second copy of the nine lines.
        PrintReceipt.clear();
        PrintReceipt.add(tv_receiptProduct.getText().toString());
        PrintReceipt.add(tv_receiptPrice.getText().toString());
        PrintReceipt.add(tv_receiptFee.getText().toString());
        PrintReceipt.add(tv_receiptTotal.getText().toString());
        PrintReceipt.add(tv_receiptPin.getText().toString());
        PrintReceipt.add(tv_receiptSerialNumber.getText().toString());
        PrintReceipt.add(tv_referenceNumber.getText().toString());
        PrintReceipt.add(tv_receiptDate.getText().toString());
        // A null supplier message becomes a single space, so the list always has nine entries.
        PrintReceipt.add(supplierMessage == null ? " " : supplierMessage);
    }

    /**
     * Shows the progress dialog and posts a sale for the selected product. The customer model
     * carries the trimmed mobile number, which can be empty when SMS is off. On success it stores
     * the result in the shared Container.saleResponseMessage, which getPrint later uses for the
     * order id outside the reprint modes. It then fills the PIN, serial and reference fields and
     * saves a reprint copy. Finally it completes the receipt and shows the success alert.
     */
    private void salesRequest() {
        try {
            if (!pd.isShowing())
                pd.show();
            SaleRequest saleRequest = new SaleRequest(Container.selectedProductMenu.getId(), new SalesOrderCustomerModel(0,et_mobileNo.getText().toString().trim(),1), new EntityEnum().getSalesOrder(),"");
            Call<HttpResponseMessage<SaleResponseMessage>> mService = apiService.createSaleOrder(saleRequest, Authentication.getCookie());
            try {
                mService.enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
                    @Override
                    public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
                        try {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getResult() != null) {
                                        // Container.saleResponseMessage is set before the text
                                        // fields, because the fields and setReceipt both read it.
                                        Container.saleResponseMessage = response.body().getResult();
                                        supplierMessage = Container.saleResponseMessage.getSupplierMessage();
                                        tv_receiptPin.setText(" : " + Container.saleResponseMessage.getPinCode());
                                        tv_receiptSerialNumber.setText(" : " + Container.saleResponseMessage.getSerialNumber());
                                        tv_referenceNumber.setText(" : " + Container.saleResponseMessage.getSalesOrderReference());
                                        tl_pin.setVisibility(View.VISIBLE);

                                        // Built from the text views after the three new fields are
                                        // filled, so the saved copy holds the full receipt with
                                        // its " : " prefixes.
                                        ReprintModel reprintModel = new ReprintModel(tv_receiptProduct.getText().toString(), tv_receiptPrice.getText().toString(),
                                                tv_receiptFee.getText().toString(), tv_receiptTotal.getText().toString(), tv_receiptDate.getText().toString(),
                                                tv_receiptPin.getText().toString(), tv_receiptSerialNumber.getText().toString(), tv_referenceNumber.getText().toString(), supplierMessage);

                                        // The receipt is saved as JSON under the "Reprint"
                                        // preference key through the inherited editor, replacing
                                        // any earlier value.
                                        Gson gson = new Gson();
                                        String json = gson.toJson(reprintModel);
                                        editor.putString("Reprint", json);
                                        editor.apply();

                                        // setExtraData must follow the field updates so that
                                        // PrintReceipt includes the PIN, serial and reference.
                                        setExtraData();
                                        setReceipt(Container.saleResponseMessage);
                                        successrAlert(cv_success, R.id.tv_success_text_sale, R.id.tv_success_textIcon_sale, 1, getResources().getString(R.string.success));

                                    } else if (response.body().getErrorMessage() != null) {
                                        alertToast(response.body().getErrorMessage());
                                    } else {
                                        alertToast(getResources().getString(R.string.FAILED));
                                    }
                                } else {
                                    alertToast(getResources().getString(R.string.FAILED));
                                }
                            } else {
                                handleResultCode(getApplicationContext(), "createSaleOrder", response);
                            }
                        } catch (Exception e) {
                            handleException(getApplicationContext(), "createSaleOrder", e);
                        }
                        // The dialog is dismissed after every response branch, including after an
                        // exception has been handled.
                        if (pd.isShowing())
                            pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<HttpResponseMessage<SaleResponseMessage>> call, Throwable t) {
                        // On a transport failure the call is cancelled and the error goes to the
                        // inherited Throwable handler.
                        call.cancel();
                        handleTthrowable(getApplicationContext(), "createSaleOrder", t);
                    }
                });
            } catch (Exception e) {
                handleException(getApplicationContext(), "createSaleOrder", e);
            }
        } catch (Exception e) {
            handleException(getApplicationContext(), "createSaleOrder", e);
        }
    }
}
