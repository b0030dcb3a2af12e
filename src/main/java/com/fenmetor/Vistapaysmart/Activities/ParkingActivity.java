/*
 * Lets the user scan a QR code, record or close a parking session for the scanned reference, and
 * pay the fee from the wallet. onCreate builds the views, fills the payment-mode list and, when
 * connected, fetches the wallet balance into the static currentWallet. Each scan result reaches
 * onActivityResult, where scanMode (set by the Issue or Cancel click) picks CreateParkingLog or
 * UpdateParkingLog. Both store the server's ParkingLogModel in parkingLogModel, which the Transfer
 * button later hands to PayParkingFee. A successful payment hides the entry panel and shows a
 * receipt panel, which btn_another swaps back before starting a new scan.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Parking.ParkingLogModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletResponse;
import com.fenmetor.Vistapaysmart.QR.QRPaymentResponse;
import com.fenmetor.Vistapaysmart.QR.ReceiverDetailsModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onClick below overrides a supertype method, which is what lets init pass this to every
 * setOnClickListener call; onItemClick serves the payment-mode list.
 */
public class ParkingActivity extends BaseActivity implements BaseInterface,AdapterView.OnItemClickListener{

    /**
     * One ZXing integrator, created in init, starts every scan; its results return through
     * onActivityResult.
     */
    private IntentIntegrator qrScan;
    ListView lv_paymentMode;
    TextView tv_userName,tv_mail,tv_mobile,tv_successIcon,tv_ref,tv_changeBenificiary,tv_successMessage,tv_date,
            tv_source,tv_arrow_right,tv_beneficiary,tv_amount,tv_availableBalance;
    /**
     * Class-wide and null until onItemClick runs; setPaymentModeData triggers a click at position
     * 0, so it is normally 0 once the screen is built.
     */
    public static Integer selectedPaymentMode=null;
    Button btn_Transfer,btn_another,btn_home;
    EditText et_amount;
    LinearLayout ll_beforePayment,ll_afterPayment,ll_issue,ll_cancel;

    ExpandableListView expandableListView_paymentMode;

    /**
     * Contents of the most recent successful scan, kept after the request that used it.
     */
    String refNo=null;


    List<DrawerItem> paymentMNodes =new ArrayList<>();
    /**
     * Class-wide wallet amount from walletRequest; stays null when offline at startup or when the
     * request fails.
     */
    public static Double currentWallet=null;

    ReceiverDetailsModel receiverDetailsModel=new ReceiverDetailsModel();
    /**
     * Latest log returned by the create or update call; null until one of them succeeds, and
     * passed as-is to PayParkingFee.
     */
    ParkingLogModel parkingLogModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before init, because init looks up every view in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        init();
        // Runs after init because it uses lv_paymentMode, which init assigns.
        setPaymentModeData();

        if (isConnected())
        {
            walletRequest();
        }
    }

    /**
     * Asks for the balance asynchronously with the session cookie; only a 200 reply whose body has
     * a result updates currentWallet, and every other outcome ends in a toast or a base-class
     * handler.
     */
    private void walletRequest() {

        try {
            Call<HttpResponseMessage<WalletResponse>> mService = apiService.requestWalletBalance(Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<WalletResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<WalletResponse>> call, Response<HttpResponseMessage<WalletResponse>> response) {

                    try {
                        // Non-200 codes skip body parsing entirely and go to handleResultCode with
                        // the request name for context.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    currentWallet = response.body().getResult().getAmount();
                                }
                                else {
                                    // A 200 body without a result prefers the server's own error
                                    // text and falls back to the generic failure string.
                                    if (response.body().getErrorMessage() != null)
                                        alertToast(response.body().getErrorMessage());
                                    else
                                        alertToast(getResources().getString(R.string.FAILED));
                                }
                            }
                            else {
                                alertToast(getResources().getString(R.string.FAILED));
                            }
                        }
                        else
                            handleResultCode(getApplicationContext(), "requestWalletBalance", response);
                    } catch (Exception e) {
                        // Exceptions thrown while reading the reply are caught here, separate from
                        // the outer catch that guards building and enqueuing the call.
                        handleException(getApplicationContext(), "requestWalletBalance", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<WalletResponse>> call, Throwable t) {
                    // Cancels the failed call before the throwable is passed on with the request
                    // name.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "requestWalletBalance", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "requestWalletBalance", e);
        }
    }

    /**
     * Opens a log for the scanned reference; on success it only stores the result, so the amount
     * field is left as it was.
     */
    private void CreateParkingLog(String customerReferenceNumber) {

        try {
            Call<HttpResponseMessage<ParkingLogModel>> mService = apiService.CreateParkingLogRequest(customerReferenceNumber,Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<ParkingLogModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<ParkingLogModel>> call, Response<HttpResponseMessage<ParkingLogModel>> response) {

                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    // Replaces any earlier log, so a later Transfer pays for this
                                    // reference.
                                    parkingLogModel = response.body().getResult();
                                }
                                else {
                                    if (response.body().getErrorMessage() != null)
                                        alertToast(response.body().getErrorMessage());
                                    else
                                        alertToast(getResources().getString(R.string.FAILED));
                                }
                            }
                            else {
                                alertToast(getResources().getString(R.string.FAILED));
                            }
                        }
                        else
                            handleResultCode(getApplicationContext(), "CreateParkingLogRequest", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "CreateParkingLogRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<ParkingLogModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "CreateParkingLogRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "CreateParkingLogRequest", e);
        }
    }

    /**
     * Closes the log for the scanned reference and copies the returned amount into et_amount so
     * the user sees the fee before paying.
     */
    private void UpdateParkingLog(String customerReferenceNumber) {

        try {
            Call<HttpResponseMessage<ParkingLogModel>> mService = apiService.UpdateParkingLogRequest(customerReferenceNumber,Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<ParkingLogModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<ParkingLogModel>> call, Response<HttpResponseMessage<ParkingLogModel>> response) {

                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    parkingLogModel = response.body().getResult();
                                    // If getAmount() is null, toString throws, and the inner catch
                                    // sends it to handleException after parkingLogModel has
                                    // already been replaced.
                                    et_amount.setText(parkingLogModel.getAmount().toString());
                                }
                                else {
                                    if (response.body().getErrorMessage() != null)
                                        alertToast(response.body().getErrorMessage());
                                    else
                                        alertToast(getResources().getString(R.string.FAILED));
                                }
                            }
                            else {
                                alertToast(getResources().getString(R.string.FAILED));
                            }
                        }
                        else
                            handleResultCode(getApplicationContext(), "UpdateParkingLogRequest", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "UpdateParkingLogRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<ParkingLogModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "UpdateParkingLogRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "UpdateParkingLogRequest", e);
        }
    }

    /**
     * The parameter shadows the field and is final so the anonymous callback can read the same
     * object that was sent.
     */
    private void PayParkingFee(final ParkingLogModel parkingLogModel) {

        try {
            Call<HttpResponseMessage<QRPaymentResponse>> mService = apiService.PayParkingFeeRequest(parkingLogModel, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<QRPaymentResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<QRPaymentResponse>> call, Response<HttpResponseMessage<QRPaymentResponse>> response) {

                    try {
                        if (response.code() == 200) {
                            // Body and result are checked together, so a 200 with a null body
                            // drops to the generic failure toast rather than the server message.
                            if (response.body() != null && response.body().getResult() != null) {
                                QRPaymentResponse result = response.body().getResult();
                                ll_beforePayment.setVisibility(View.GONE);
                                tv_successMessage.setText("Your request has been submitted successfully");
                                // Source shows the logged-in user's name from
                                // Container.loginResponse, the beneficiary the parking reference,
                                // and the balance the payee closing balance from the reply.
                                tv_source.setText(Container.loginResponse.getUser().getUserName());
                                tv_beneficiary.setText(parkingLogModel.getCustomerReferenceNumber());
                                tv_amount.setText(parkingLogModel.getAmount().toString());
                                tv_availableBalance.setText(result.getPayeeClosingBalance().toString());
                                tv_ref.setText(result.getTransactionId());
                                // Keeps characters 0–9 and 11–15 of the timestamp, so a value
                                // shaped "YYYY-MM-DDTHH:MM:SS" shows as "YYYY-MM-DD HH:MM"; a
                                // string shorter than 16 characters throws, and the catch below
                                // handles it.
                                tv_date.setText(result.getTransactionTime().substring(0,10)+" "+result.getTransactionTime().substring(11,16));
                                ll_afterPayment.setVisibility(View.VISIBLE);
                            }
                            else if (response.body() != null && response.body().getErrorMessage() != null)
                                alertToast(response.body().getErrorMessage());
                            else
                                alertToast(getResources().getString(R.string.FAILED));
                        }
                        else
                            handleResultCode(getApplicationContext(), "PayParkingFeeRequest", response);
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "PayParkingFeeRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<QRPaymentResponse>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "PayParkingFeeRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "PayParkingFeeRequest", e);
        }
    }

    /**
     * Rebuilds the list from Container.PaymentType, one entry per type in the same order with the
     * same icon string, so a list position equals the index into PaymentType.
     */
    private void setPaymentModeData() {

        // Clearing first keeps repeated calls from duplicating entries.
        paymentMNodes.clear();

        for(int i=0;i<Container.PaymentType.size();i++)
        {
            paymentMNodes.add(new DrawerItem(getResources().getString(R.string.fa_paypal),Container.PaymentType.get(i).getName()));

        }
        lv_paymentMode.setAdapter(new PaymentModeAdapter(this,paymentMNodes,"Parking"));
        // Fires onItemClick for position 0 by hand, so the first mode is selected and the list
        // redrawn without a user tap.
        lv_paymentMode.performItemClick(lv_paymentMode.getAdapter().getView(0,null,null),0,lv_paymentMode.getItemIdAtPosition(0));

    }


    /**
     * Chooses which request a scan triggers: "Issue" creates a log and "Cancel" updates one; the
     * initial "" and "Change" match neither, so such a scan is only stored in refNo and logged.
     */
    String scanMode="";

    @Override
    public void init() {
        qrScan = new IntentIntegrator(this);
        // The first scan starts as soon as the screen is built, while scanMode is still "", so its
        // result reaches no request.
        qrScan.initiateScan();

        lv_paymentMode=(ListView)findViewById(R.id.lv_paymentMode);
        lv_paymentMode.setOnItemClickListener(this);


        // Looks up the same view id as lv_paymentMode, cast to the model's list type so it can be
        // marked expanded.
        expandableListView_paymentMode=(ExpandableListView)findViewById(R.id.lv_paymentMode);
        expandableListView_paymentMode.setExpanded(true);

        tv_userName=(TextView)findViewById(R.id.tv_userName);
        tv_mail=(TextView)findViewById(R.id.tv_mail);
        tv_mobile=(TextView)findViewById(R.id.tv_mobile);
        btn_Transfer=(Button) findViewById(R.id.btn_Transfer);
        btn_Transfer.setOnClickListener(this);
        et_amount=(EditText)findViewById(R.id.et_amount);

        ll_beforePayment=(LinearLayout)findViewById(R.id.ll_beforePayment);
        ll_afterPayment=(LinearLayout)findViewById(R.id.ll_afterPayment);

        tv_successIcon=(TextView)findViewById(R.id.tv_successIcon);
        // faFont is an icon font from the base class; the icon views render glyphs rather than
        // plain text.
        tv_successIcon.setTypeface(faFont);
        tv_ref=(TextView)findViewById(R.id.tv_ref);

        btn_another=(Button)findViewById(R.id.btn_another);
        btn_another.setOnClickListener(this);
        btn_home=(Button)findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        tv_changeBenificiary=(TextView)findViewById(R.id.tv_changeBenificiary);
        tv_changeBenificiary.setOnClickListener(this);

        tv_successMessage=(TextView)findViewById(R.id.tv_successMessage);
        tv_date=(TextView)findViewById(R.id.tv_date);
        tv_source=(TextView)findViewById(R.id.tv_source);
        tv_arrow_right=(TextView)findViewById(R.id.tv_arrow_right);
        tv_arrow_right.setTypeface(faFont);
        tv_beneficiary=(TextView)findViewById(R.id.tv_beneficiary);
        tv_amount=(TextView)findViewById(R.id.tv_amount);
        tv_availableBalance=(TextView)findViewById(R.id.tv_availableBalance);

        ll_issue=(LinearLayout)findViewById(R.id.ll_issue);
        ll_issue.setOnClickListener(this);
        ll_cancel=(LinearLayout)findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(this);





    }


    /**
     * Receives results from every activity this screen started, not only the scanner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // parseActivityResult gives null for results that are not from the integrator, so those go
        // to the superclass instead.
        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() == null) {
                // Contents are null when the scan ended without a code, for example when the user
                // backs out; nothing else changes.
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();

            } else {
                refNo = scanningResult.getContents();
                if (refNo!=null)
                {
                    Log.i("refNo",refNo);
                }
                // Dispatches on the mode chosen before the scan started; a mode stays set until
                // another click changes it.
                if (scanMode.equals("Issue"))
                    CreateParkingLog(refNo);
                else if (scanMode.equals("Cancel"))
                    UpdateParkingLog(refNo);


            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {

        // Each branch that scans first sets scanMode, because onActivityResult reads it later,
        // after the scan returns.
        switch (view.getId())
        {
            case R.id.tv_changeBenificiary:
                scanMode="Change";
                qrScan.initiateScan();
                break;

            // Resets to the entry panel and scans again without touching scanMode, so the new scan
            // repeats the last Issue or Cancel action.
            case R.id.btn_another:

                ll_afterPayment.setVisibility(View.GONE);
                ll_beforePayment.setVisibility(View.VISIBLE);
                qrScan.initiateScan();

                break;
            case R.id.btn_home:
                // Closes this screen and returns to whatever started it.
                finish();
                break;
            case R.id.btn_Transfer:
                // Pays for whichever log the last create or update stored; the amount shown in
                // et_amount is not read here.
                PayParkingFee(parkingLogModel);
                break;

            case R.id.ll_issue:

                scanMode="Issue";
                qrScan.initiateScan();
                break;
            case R.id.ll_cancel:
                scanMode="Cancel";
                qrScan.initiateScan();
                break;
        }

    }

    /**
     * Records the tapped position as the selected mode before branching, so every position, even
     * those only showing a snackbar, changes selectedPaymentMode.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId())
        {
            case R.id.lv_paymentMode:
                selectedPaymentMode=i;

                switch (i)
                {
                    case 0:
                        // Position 0 is the only handled mode; redrawing lets the rows show the
                        // new selection.
                        lv_paymentMode.invalidateViews();
                        break;
                    case 1:
                        // Positions 1–4 only show the comingSoon___ message.
                        showSnackbar(lv_paymentMode,getResources().getString(R.string.comingSoon___));
                        break;
                    case 2:
                        showSnackbar(lv_paymentMode,getResources().getString(R.string.comingSoon___));
                        break;
                    case 3:
                        showSnackbar(lv_paymentMode,getResources().getString(R.string.comingSoon___));
                        break;
                    case 4:
                        showSnackbar(lv_paymentMode,getResources().getString(R.string.comingSoon___));
                        break;
                }
                break;

        }

    }
}
