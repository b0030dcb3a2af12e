/*
 * Runs one Paytm payment: onCreate builds a PaymentRequest from intent extras and posts it to the
 * server. On a 200 reply that carries a checksum object, the activity opens the Paytm SDK with the
 * server-built fields and hash. At the same time it starts polling either the sales-order status
 * or, when the Token extra is "Referral", the registration-fee status. A successful sales poll
 * stores its result in Container and opens PaymentActivity. A successful referral poll refreshes
 * the customer and opens MainActivity. Every SDK callback finishes the activity, and isFinishing
 * then stops the next poll.
 */
package com.fenmetor.Vistapaysmart.PayTm;

import android.content.Intent;
import android.os.Bundle;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.fenmetor.Vistapaysmart.Activities.BaseActivity;
import com.fenmetor.Vistapaysmart.Activities.MainActivity;
import com.fenmetor.Vistapaysmart.Activities.PaymentActivity;
import com.fenmetor.Vistapaysmart.Enums.EntityEnum;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleRequest;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.Models.Vista.ComplementoryProductSalesEvent;
import com.fenmetor.Vistapaysmart.Models.Vista.ComplementoryTransactionResponseModel;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayTMActivity extends BaseActivity {

    /**
     * Holds the caller's Token extra. The empty default sends any caller that gives no Token down
     * the sales-order path. It is also forwarded as Secondary_token to PaymentActivity.
     */
    String from = "";
    /**
     * Set only after a 200 reply with a checksum object. initializePaytmPayment and the referral
     * retry both read it, so they run only after that point.
     */
    PaymentResponse paymentResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);
        // Drops any result kept from an earlier payment. Only a successful sales poll sets it
        // again.
        Container.paymentStatusResponse = null;
        if (getIntent().hasExtra("Token")) {
            from = getIntent().getStringExtra("Token");
        }
        // These defaults stay in place when the Amount or Mobile extras are absent. Amount must be
        // a decimal string such as "150.50", which the BigDecimal constructor accepts.
        PaymentRequest paymentRequest = new PaymentRequest(new BigDecimal(0), "", 0);
        if (getIntent().hasExtra("Amount"))
            paymentRequest.setAmount(new BigDecimal(getIntent().getStringExtra("Amount")));
        if (getIntent().hasExtra("Mobile"))
            paymentRequest.setMobileNumber(getIntent().getStringExtra("Mobile"));
        // Reads from the shared Container, so salesOrderCustomerModel must already be set before
        // this activity starts.
        paymentRequest.setPaymentType(Container.salesOrderCustomerModel.getPaymentType());
        paymentReqest(paymentRequest);
    }

    ////----------------------- Payment Request ----------------------------///

    private void paymentReqest(PaymentRequest paymentRequest) {
        try {
            // enqueue runs the call asynchronously, and Retrofit delivers the callbacks on the
            // Android main thread. The cookie carries the session to the server.
            Call<HttpResponseMessage<PaymentResponse>> mService = apiService.makePaymentRequest(paymentRequest, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<PaymentResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<PaymentResponse>> call, Response<HttpResponseMessage<PaymentResponse>> response) {
                    try {
                        if (response.code() == 200) {
                            // If any of the three values is null on a 200 reply, nothing else
                            // happens: no payment is launched and no poll starts.
                            if (response.body() != null && response.body().getResult() != null
                                    && response.body().getResult().getChecksumObject() != null) {
                                paymentResponse = response.body().getResult();
                                // The SDK screen is opened first. Polling starts right after and
                                // runs in parallel while the Paytm UI is showing.
                                initializePaytmPayment();
                                if (from.equalsIgnoreCase("Referral")) {
                                    // The order ID must be numeric, for example "1042" becomes
                                    // 1042. Otherwise parseInt throws, and the catch below reports
                                    // the exception. This path also needs
                                    // Container.selectedProductMenu and selectedAddress to be set.
                                    checkingForResponseOfRegistration(new ComplementoryProductSalesEvent(Integer.parseInt(paymentResponse.getOrderId()),
                                            Container.selectedProductMenu.getId(), Container.selectedAddress.getId()));
                                } else
                                    checkingForResponse(paymentResponse.getOrderId());
                            }
                        } else {
                            // Non-200 replies go to the BaseActivity handler, tagged with the
                            // endpoint label.
                            handleResultCode(getApplicationContext(), "makePaymentRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "makePaymentRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<PaymentResponse>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "makePaymentRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "makePaymentRequest", e);
        }
    }


    ////----------------------- Check and Process Response ----------------------------///


    private void checkingForResponse(String orderId) {
        try {
            // Writes the order ID onto the shared model before building the request, so the
            // SaleRequest carries it. Each retry writes the same value again.
            Container.salesOrderCustomerModel.setOrderId(orderId);
            SaleRequest saleRequest = new SaleRequest(Container.selectedProductMenu.getId(), Container.salesOrderCustomerModel, new EntityEnum().getSalesOrder(), "");
            Call<HttpResponseMessage<SaleResponseMessage>> mService = apiService.checkStatusRequest(saleRequest, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
                    try {
                        if (response.code() == 200) {
                            // Polls with no delay. An unpaid status sends the same request again
                            // at once while this screen is open. Polling stops on success, once
                            // the gateway's callback has closed the screen, on a non-200 code, a
                            // failure, or an exception. A non-200 code shows its error, as in paymentReqest.
                            if (response.body().getResult().isPaymentStatus()) {
                                Container.paymentStatusResponse = response.body().getResult();
                                // The application context is not an Activity, which is one reason
                                // the intent also carries FLAG_ACTIVITY_NEW_TASK.
                                Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                                intent.putExtra("Token", "PayTm");
                                intent.putExtra("Secondary_token", from);
                                // With CLEAR_TOP, if PaymentActivity already exists in the task,
                                // the activities above it are finished and that instance comes to
                                // the front. This activity is not finished explicitly here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else if (!isFinishing()) checkingForResponse(orderId);
                        } else {
                            handleResultCode(getApplicationContext(), "checkStatusRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "checkStatusRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<SaleResponseMessage>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "checkStatusRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "checkStatusRequest", e);
        }
    }

    ////----------------------- Check and Process Response for Referral ----------------------------///


    private void checkingForResponseOfRegistration(ComplementoryProductSalesEvent complementoryProductSalesEvent) {
        try {
            Call<HttpResponseMessage<ComplementoryTransactionResponseModel>> mService = apiService.GetRegistrationFeePaytmTransactionStatus(complementoryProductSalesEvent, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<ComplementoryTransactionResponseModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<ComplementoryTransactionResponseModel>> call, Response<HttpResponseMessage<ComplementoryTransactionResponseModel>> response) {
                    try {
                        if (response.code() == 200) {
                            // On success the customer data is refreshed first, and then
                            // MainActivity opens with the "Referral" extra.
                            if (response.body().getResult().isStatus()) {
                                SupportClass.GetCustomerByUserId();
                                intentWithExtra(MainActivity.class, "Referral");
                            } else if (!isFinishing()) checkingForResponseOfRegistration(new ComplementoryProductSalesEvent(Integer.parseInt(paymentResponse.getOrderId()),
                                    Container.selectedProductMenu.getId(), Container.selectedAddress.getId()));
                        } else {
                            // The referral poll reuses the "checkStatusRequest" label, so its
                            // errors are reported under the same tag as the sales poll.
                            handleResultCode(getApplicationContext(), "checkStatusRequest", response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "checkStatusRequest", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<ComplementoryTransactionResponseModel>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "checkStatusRequest", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "checkStatusRequest", e);
        }
    }


    ////----------------------- Paytm Transaction Callback ----------------------------///


    PaytmPaymentTransactionCallback paytmPaymentTransactionCallback = new PaytmPaymentTransactionCallback() {
        @Override
        public void onTransactionResponse(Bundle inResponse) {
            finish();
        }

        @Override
        public void networkNotAvailable() {
            finish();
        }

        @Override
        public void clientAuthenticationFailed(String inErrorMessage) {
            finish();
        }

        @Override
        public void someUIErrorOccurred(String inErrorMessage) {
            finish();
        }

        @Override
        public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
            finish();
        }

        @Override
        public void onBackPressedCancelTransaction() {
            finish();
        }

        @Override
        public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
            finish();
        }
    };

    ///------------Initialize Paytm ----------------------------///

    private void initializePaytmPayment() {
        try {
            // getStagingService selects the SDK's staging environment.
            PaytmPGService Service = PaytmPGService.getStagingService();
            // The keys are the upper-case names the SDK order expects. Each value comes straight
            // from the server's Checksum object, and the hash goes under CHECKSUMHASH.
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("MID", paymentResponse.getChecksumObject().getMid());
            paramMap.put("CHANNEL_ID", paymentResponse.getChecksumObject().getChanneL_ID());
            paramMap.put("INDUSTRY_TYPE_ID", paymentResponse.getChecksumObject().getIndustrY_TYPE_ID());
            paramMap.put("WEBSITE", paymentResponse.getChecksumObject().getWebsite());
            paramMap.put("EMAIL", paymentResponse.getChecksumObject().getEmail());
            paramMap.put("MOBILE_NO", paymentResponse.getChecksumObject().getMobilE_NO());
            paramMap.put("CUST_ID", paymentResponse.getChecksumObject().getCusT_ID());
            // String.valueOf turns the int ORDER_ID, for example 1042, into "1042". For the
            // BigDecimal amount it uses toString, and a null amount would become the text "null".
            paramMap.put("ORDER_ID", String.valueOf(paymentResponse.getChecksumObject().getOrdeR_ID()));
            paramMap.put("TXN_AMOUNT", String.valueOf(paymentResponse.getChecksumObject().getTxN_AMOUNT()));
            paramMap.put("CALLBACK_URL", paymentResponse.getChecksumObject().getCallbacK_URL());
            paramMap.put("CHECKSUMHASH", paymentResponse.getChecksum());
            // The cast succeeds because paramMap was created as a HashMap.
            PaytmOrder order = new PaytmOrder((HashMap<String, String>) paramMap);
            Service.initialize(order, null);
            Service.startPaymentTransaction(this, true, true, paytmPaymentTransactionCallback);
        } catch (Exception e) {
            // Failures here are only printed. The caller has already chosen to start polling, so
            // the poll still runs until the screen closes.
            e.printStackTrace();
        }
    }

}
