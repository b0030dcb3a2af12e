/*
 * Lets the user pay a receiver identified by a scanned QR code. onCreate builds the views and the
 * payment-mode list, then requests the wallet balance when connected. With no "Token" extra it
 * starts a QR scan; with that extra it shows a stored payment-status summary, but only for one
 * particular value. The scan result arrives in onActivityResult, which stores the scanned text in
 * refNo and looks up the receiver. The Transfer button checks the amount, refNo and
 * selectedPaymentMode before calling makePaymentWithQr. On success the before-payment layout is
 * hidden and a receipt layout is shown, from which the user can scan again or leave.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fenmetor.Vistapaysmart.Adapters.PaymentModeAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletResponse;
import com.fenmetor.Vistapaysmart.QR.QRPaymentRequest;
import com.fenmetor.Vistapaysmart.QR.QRPaymentResponse;
import com.fenmetor.Vistapaysmart.QR.ReceiverDetailsModel;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferActivity extends BaseActivity implements BaseInterface {

    EditText et_amount;
    Button btn_Transfer;
    TextView tv_userName,tv_mail,tv_mobile;
    TextView tv_availableBalance,tv_beneficiary,tv_changeBenificiary,tv_inr,tv_source,tv_successMessage,tv_date,tv_amount;
    TextView tv_successIcon,tv_ref,tv_arrow_right;
    Button btn_another, btn_home;
    LinearLayout ll_beforePayment, ll_afterPayment;
    /**
     * Created in init. initiateScan launches the scanner, and its result comes back through
     * onActivityResult.
     */
    private IntentIntegrator qrScan;
    /**
     * Text of the last successful scan. It is null until then, and Transfer refuses to pay while
     * it is null.
     */
    String refNo = null;
    /**
     * Static, set from the wallet-balance response and null until that response arrives. This
     * class never reads it.
     */
    public static Double currentWallet = null;

    PaymentModeAdapter paymentModeAdapter;
    ListView lv_paymentMode;
    List<DrawerItem> paymentMNodes = new ArrayList<>();
    com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView expandableListView_paymentMode;
    /**
     * Starts as an empty model and is replaced by the receiver lookup result. The receipt reads
     * its user name.
     */
    ReceiverDetailsModel receiverDetailsModel= new ReceiverDetailsModel();
    /**
     * Index of the chosen payment-mode row. setPaymentModeData sets it to 0 at startup by
     * simulating a click on the first row.
     */
    Integer selectedPaymentMode=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // init must run first: setPaymentModeData and the scan use lv_paymentMode and qrScan,
        // which init assigns.
        init();
        setPaymentModeData();
        // Without a connection the balance request is skipped silently, while the scan or summary
        // below still runs.
        if (isConnected())
        walletRequest();
        if(getIntent().hasExtra("Token")){
           // The value is compared ignoring case. Any other value shows no summary and starts no
           // scan.
           if(getIntent().getStringExtra("Token").equalsIgnoreCase("PayTm")){
               showPaymentSummery();
           }
        }else
        qrScan.initiateScan();

    }

    /**
     * Prefers the result text of Container.paymentStatusResponse and falls back to its payment
     * message. Nothing is shown if the response or both fields are null.
     */
    private void showPaymentSummery() {
        if (Container.paymentStatusResponse!=null){
            if(Container.paymentStatusResponse.getResult()!=null)
                successAlert(Container.paymentStatusResponse.getResult());
            else if(Container.paymentStatusResponse.getPaymentMessage()!=null)
                successAlert(Container.paymentStatusResponse.getPaymentMessage());
        }
    }

    /**
     * Fetches the wallet balance with the session cookie and stores its amount in currentWallet.
     * If the result is null it shows the body's error message, or the generic FAILED text when
     * there is no message.
     */
    private void walletRequest() {
        try {
            Call<HttpResponseMessage<WalletResponse>> mService = apiService.requestWalletBalance(Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<WalletResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<WalletResponse>> call, Response<HttpResponseMessage<WalletResponse>> response) {
                    try {
                        if (response.code() == 200) {
                            if(response.body()!=null){
                                if (response.body().getResult() != null) {
                                    currentWallet = response.body().getResult().getAmount();
                                }else if(response.body().getErrorMessage()!=null) {
                                    alertToast(response.body().getErrorMessage());

                                }else
                                    alertToast(getResources().getString(R.string.FAILED));
                            }else
                                alertToast(getResources().getString(R.string.FAILED));

                        } else
                            handleResultCode(getApplicationContext(), "requestWalletBalance", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "requestWalletBalance", e);
                    }

                }

                @Override
                public void onFailure(Call<HttpResponseMessage<WalletResponse>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "requestWalletBalance", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "requestWalletBalance", e);
        }
    }

    /**
     * Builds one row per Container.PaymentType entry, each row with the same icon and that entry's
     * name.
     */
    private void setPaymentModeData() {
        paymentMNodes.clear();
        for (int i = 0; i < Container.PaymentType.size(); i++) {
            paymentMNodes.add(new DrawerItem(getResources().getString(R.string.fa_paypal),
                    Container.PaymentType.get(i).getName()));

        }
        paymentModeAdapter = new PaymentModeAdapter(this, paymentMNodes,"Transfer");
        lv_paymentMode.setAdapter(paymentModeAdapter);
        lv_paymentMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onPaymentSelect(i);
            }
        });
        // performItemClick runs the listener above for position 0, so selectedPaymentMode is 0
        // before the user taps anything. getView(0, null, null) builds a throwaway row view just
        // for this call.
        lv_paymentMode.performItemClick(lv_paymentMode.
                        getAdapter().getView(0, null, null),
                0,
                lv_paymentMode.getItemIdAtPosition(0));
    }

    @Override
    public void init() {

        qrScan = new IntentIntegrator(this);
        lv_paymentMode = (ListView) findViewById(R.id.lv_paymentMode);
        // Same view ID as lv_paymentMode, so both fields refer to one widget. setExpanded(true) is
        // applied through the custom type.
        expandableListView_paymentMode=(com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView)findViewById(R.id.lv_paymentMode);
        expandableListView_paymentMode.setExpanded(true);
        tv_userName = (TextView)findViewById(R.id.tv_userName);
        tv_mail = (TextView)findViewById(R.id.tv_mail);
        tv_mobile = (TextView)findViewById(R.id.tv_mobile);

        btn_Transfer = (Button) findViewById(R.id.btn_Transfer);
        btn_Transfer.setOnClickListener(this);
        et_amount = (EditText) findViewById(R.id.et_amount);
        ll_beforePayment = (LinearLayout) findViewById(R.id.ll_beforePayment);
        ll_afterPayment = (LinearLayout) findViewById(R.id.ll_afterPayment);
        tv_successIcon = (TextView) findViewById(R.id.tv_successIcon);
        tv_successIcon.setTypeface(faFont);
        tv_ref = (TextView) findViewById(R.id.tv_ref);
        btn_another = (Button) findViewById(R.id.btn_another);
        btn_another.setOnClickListener(this);
        btn_home = (Button) findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        tv_changeBenificiary = (TextView) findViewById(R.id.tv_changeBenificiary);
        tv_changeBenificiary.setOnClickListener(this);
        tv_successMessage = (TextView) findViewById(R.id.tv_successMessage);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_source = (TextView) findViewById(R.id.tv_source);
        tv_arrow_right = (TextView) findViewById(R.id.tv_arrow_right);
        tv_arrow_right.setTypeface(faFont);
        tv_beneficiary = (TextView) findViewById(R.id.tv_beneficiary);
        tv_amount = (TextView) findViewById(R.id.tv_amount);

        tv_availableBalance = (TextView) findViewById(R.id.tv_availableBalance);
        tv_inr = (TextView) findViewById(R.id.tv_inr);
        // The label beside the amount field shows the currency from Constants.CURRENCY.
        tv_inr.setText(Constants.CURRENCY);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for results that did not come from the scanner; those
        // are passed on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled or read nothing. refNo keeps its value
            // from any earlier scan.
            if (result.getContents() == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                refNo = result.getContents();
                if (refNo != null) {
                    Log.i("refNo", refNo);
                }
                // Looks up the receiver using the scanned text as the reference number.
                getRecieverDetails(result.getContents());

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A plain dialog showing the message, with no buttons.
     */
    public void successAlert(String Msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(Msg);
        alert.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_changeBenificiary:
                // Rescanning replaces refNo only when the new scan returns contents.
                qrScan.initiateScan();
                break;
            case R.id.btn_another:
                // Swaps back to the payment form and rescans. The previous amount stays in the
                // field.
                ll_afterPayment.setVisibility(View.GONE);
                ll_beforePayment.setVisibility(View.VISIBLE);
                qrScan.initiateScan();
                break;
            case R.id.btn_Transfer:
                // After trim, matches("") is true only for an empty string, so an amount of only
                // spaces also counts as missing.
                if (et_amount.getText().toString().trim().matches("")) {
                    et_amount.setError(getResources().getString(R.string.REQUIRED));
                }else if(refNo!=null){
                    if (selectedPaymentMode!=null) {
                        // Only mode 0 makes a payment; any other index does nothing.
                        switch (selectedPaymentMode){
                            case 0:
                                if(refNo!=null)
                                    try {
                                        // The amount becomes a BigDecimal and keeps the scale as
                                        // typed, so "10.50" is sent as 10.50. It is sent together
                                        // with refNo and two fixed integers.
                                        makePaymentWithQr(new QRPaymentRequest(refNo,new BigDecimal(et_amount.getText().toString().trim()),1,2));
                                    } catch (NumberFormatException e) {
                                        // An amount that is not a number, such as ".", counts as missing.
                                        et_amount.setError(getResources().getString(R.string.REQUIRED));
                                    }
                                break;
                            default:
                                break;
                        }
                    }else
                    showSnackbar(view, "Please choose payment mode");
                }else
                    showSnackbar(view, getResources().getString(R.string.change_beneficiary));
                // Leaves the outer switch after the Transfer checks.
                break;
            case R.id.btn_home:
                // Closes the activity and returns to the previous screen.
                finish();
                break;
        }
    }

    /**
     * Asynchronously fetches the receiver for a scanned reference number and fills the name, mail
     * and mobile fields. If the result is null it shows the body's error message instead.
     */
    public void getRecieverDetails(String referenceNumber) {
        try {
            Call<HttpResponseMessage<ReceiverDetailsModel>> mService = apiService.getRecieverDetailsRequest(referenceNumber,Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<ReceiverDetailsModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<ReceiverDetailsModel>> call, Response<HttpResponseMessage<ReceiverDetailsModel>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null)

                                if (response.body().getResult() != null) {
                                    try {
                                        // Stored so makePaymentWithQr can later put the receiver's
                                        // name on the receipt.
                                        receiverDetailsModel = response.body().getResult();
                                        tv_userName.setText(response.body().getResult().getUserName());
                                        tv_mail.setText(response.body().getResult().getEmailAddress());
                                        tv_mobile.setText(response.body().getResult().getMobileNumber());

                                    }catch (Exception e){
                                        // A failure while filling the fields is only printed; the
                                        // model assigned before it is kept.
                                        e.printStackTrace();
                                    }

                                }else {
                                    // A 200 with a null result shows the server's error message. A
                                    // null body shows nothing at all.
                                    alertToast(response.body().getErrorMessage());
                                }
                        } else
                            handleResultCode(getApplicationContext(), "getRecieverDetailsRequest", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "getRecieverDetailsRequest", e);
                    }

                }

                @Override
                public void onFailure(Call<HttpResponseMessage<ReceiverDetailsModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "getRecieverDetailsRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "getRecieverDetailsRequest", e);
        }
    }

    /**
     * Posts the QR payment asynchronously with the session cookie. On a 200 with a result it
     * replaces the form with the receipt; otherwise it shows the error message or hands off to the
     * shared handlers.
     */
    public void makePaymentWithQr(final QRPaymentRequest qrPaymentRequest) {
        try {
            Call<HttpResponseMessage<QRPaymentResponse>> mService = apiService.makePaymentWithQrRequest(qrPaymentRequest,Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<QRPaymentResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<QRPaymentResponse>> call, Response<HttpResponseMessage<QRPaymentResponse>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null)

                                if (response.body().getResult() != null) {
                                    // The form is hidden before the receipt fields are filled.
                                    // ll_afterPayment is shown only after every field below has
                                    // been set.
                                    ll_beforePayment.setVisibility(View.GONE);

                                    tv_successMessage.setText("Your request has been submitted successfully");
                                    tv_source.setText(Container.loginResponse.getUser().getUserName());

                                    if(receiverDetailsModel!=null)
                                        tv_beneficiary.setText(receiverDetailsModel.getUserName());
                                    // The amount comes from the request that was sent, not from
                                    // the response.
                                    tv_amount.setText(qrPaymentRequest.getCreditAmount().toString());
                                    // The balance shown is the response's payee closing balance.
                                    tv_availableBalance.setText(response.body().getResult().getPayeeClosingBalance().toString());
                                    tv_ref.setText(response.body().getResult().getTransactionId());
                                    // Takes characters 0–9 and 11–15 of the transaction time,
                                    // joined by a space, dropping index 10 and everything from 16
                                    // on. A shorter string throws, and the outer catch passes it
                                    // to handleException.
                                    tv_date.setText(response.body().getResult().getTransactionTime().substring(0,10)+" "+
                                            response.body().getResult().getTransactionTime().substring(11,16));
                                    ll_afterPayment.setVisibility(View.VISIBLE);

                                }else {
                                    alertToast(response.body().getErrorMessage());
                                }
                        } else
                            handleResultCode(getApplicationContext(), "makePaymentWithQrRequest", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "makePaymentWithQrRequest", e);
                    }

                }

                @Override
                public void onFailure(Call<HttpResponseMessage<QRPaymentResponse>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "makePaymentWithQrRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "makePaymentWithQrRequest", e);
        }
    }
    /**
     * Called both by the row click listener and by the simulated click on row 0 in
     * setPaymentModeData.
     */
    public void onPaymentSelect(int pos) {
        selectedPaymentMode=pos;
    }
}
