/*
 * Runs the payment step of a sale order for the product, recharge, referral and PayTM-return
 * flows, with all shared order state kept in static Container fields. onCreate checks the user's
 * status, finds the views, sets Request to the full sale amount and branches on the "Token" intent
 * extra. It then builds the payment mode list from Container.PaymentType and asks the server for
 * delivery details, which arrive in onTaskFinish. Ticking the wallet or reward box asks the server
 * how to split the amount, stores the answer in Request, and setDeductAmounts copies it into the
 * order model. The pay button then either sends the remainder to PayTMActivity or submits the sale
 * or package directly, and sale results appear in a summary dialog.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenmetor.Vistapaysmart.Adapters.PaymentModeAdapter;
import com.fenmetor.Vistapaysmart.Enums.EntityEnum;
import com.fenmetor.Vistapaysmart.Models.Delivery.DeliveryDetailsResponse;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Password.PWResponseModel;
import com.fenmetor.Vistapaysmart.Models.RecentSales.DownloadSalesOrderModel;
import com.fenmetor.Vistapaysmart.Models.RecentSales.ReprintSalesOrderRequestDto;
import com.fenmetor.Vistapaysmart.Models.Sales.PackageSelectionForActivationModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleRequest;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.PayTm.PayTMActivity;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 public class PaymentActivity extends BaseActivity implements BaseInterface, CompoundButton.OnCheckedChangeListener, ResponseInterface {
     /**
      * Current split of the sale amount into remaining, wallet and reward parts. setDefaultRequest
      * seeds it in onCreate, and each wallet or reward check replaces it with the server's result.
      * onClick, gotoPayTm, setDeductAmounts and showBalanceHint all read whatever split is
      * current.
      */
     SaleResponseMessage Request = new SaleResponseMessage();
     Button btn_pay;
     LinearLayout ll_beforePayment, ll_afterPayment;
     TextView tv_leftIcon, tv_title;
     PaymentModeAdapter paymentModeAdapter;
     CheckBox cb_wallet, cb_reward;
     TextView tv_walletDescription, tv_rewardDescription;
     TextView tv_deduct_amount_from_wallet, tv_deduct_amount_from_reward;
     TextView tv_balanceHint;
     LinearLayout ll_wallet;
     /**
      * Filled in step with paymentMNodes_radioButtons, so index i in both lists is the same
      * payment type; selectedPaymentMode indexes the second list and relies on this.
      */
     List<DrawerItem> paymentMNodes = new ArrayList<>();
     List<BaseModel> paymentMNodes_radioButtons = new ArrayList<>();
     ListView lv_paymentMode;
     ExpandableListView expandableListView_paymentMode;
     /**
      * Stay 0 unless setPaymentModeData finds a wallet-type entry named "Wallet" or "Reward
      * Wallet", ignoring case.
      */
     int walletTypeId;
     int rewardTypeId;
     ScrollView sv;
     /**
      * Chosen flow from the "Token" extra. With no extra it stays empty, so every switch on it
      * takes its default branch and salesRequest uses createSaleOrder.
      */
     String Token = "";
     /**
      * Read only by showSummaryPopup for PayTM returns, where it takes the place of Token.
      */
     String Secondary_token = "";


     /**
      * Finds every view and points the click and checked-change listeners at this activity. It
      * needs the content view already set, so onCreate calls it right after setContentView and
      * before any method that touches these fields.
      */
     @Override
     public void init() {
         sv = (ScrollView) findViewById(R.id.sv);
         tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
         tv_leftIcon.setTypeface(mdFont);
         tv_leftIcon.setOnClickListener(this);
         tv_title = (TextView) findViewById(R.id.tv_title);
         tv_title.setText("Payment Mode");


         lv_paymentMode = (ListView) findViewById(R.id.lv_paymentMode);
         // Both fields hold the same view. setExpanded is called through this reference, while
         // setPaymentModeData sets the adapter through lv_paymentMode.
         expandableListView_paymentMode = (ExpandableListView) findViewById(R.id.lv_paymentMode);
         expandableListView_paymentMode.setExpanded(true);


         ll_beforePayment = (LinearLayout) findViewById(R.id.ll_beforePayment);
         ll_afterPayment = (LinearLayout) findViewById(R.id.ll_afterPayment);
         btn_pay = (Button) findViewById(R.id.btn_pay);
         btn_pay.setOnClickListener(this);

         ll_wallet = (LinearLayout) findViewById(R.id.ll_wallet);
         cb_wallet = (CheckBox) findViewById(R.id.cb_wallet);
         cb_wallet.setOnCheckedChangeListener(this);
         cb_reward = (CheckBox) findViewById(R.id.cb_reward);
         cb_reward.setOnCheckedChangeListener(this);
         tv_walletDescription = (TextView) findViewById(R.id.tv_walletDescription);
         tv_rewardDescription = (TextView) findViewById(R.id.tv_rewardDescription);
         tv_deduct_amount_from_wallet = (TextView) findViewById(R.id.tv_deduct_amount_from_wallet);
         tv_deduct_amount_from_reward = (TextView) findViewById(R.id.tv_deduct_amount_from_reward);
         tv_balanceHint = (TextView) findViewById(R.id.tv_balanceHint);
         findViewById(R.id.btn_another).setOnClickListener(this);
         findViewById(R.id.btn_home).setOnClickListener(this);
         findViewById(R.id.tv_changeAddress).setOnClickListener(this);
     }

     /**
      * Null until onPaymentSelect runs, and the pay button treats null as "no mode chosen".
      * Otherwise it is a position in paymentMNodes_radioButtons.
      */
     Integer selectedPaymentMode = null;

     public void onPaymentSelect(int pos) {
         selectedPaymentMode = pos;
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_payment);
         // Status ids below 4 are always blocked. Status 7 is blocked only when a Token extra
         // exists and is not "Referral", so 7 with "Product" alerts while 7 with "Referral" or
         // with no extra does not. onCreate keeps running after the alert is raised.
         if (Container.customerModel.getUserStatusTypeId() < 4) {
             alertOKWithNavigation("Your profile is under review. Please wait for Admin approval!", LoginActivity.class);
         } else if (Container.customerModel.getUserStatusTypeId() == 7
                 ) {
             if (getIntent().hasExtra("Token")) {
                 if (!getIntent().getStringExtra("Token").equalsIgnoreCase("Referral")) {
                     alertOKWithNavigation("Your profile is under review. Please wait for Admin approval!", LoginActivity.class);
                 }
             }
         }
         // Order matters: setPaymentSummary needs btn_pay from init, and setDefaultRequest must
         // seed Request before the Recharge branch copies it through setDeductAmounts.
         init();
         setPaymentSummary();
         setDefaultRequest();

         if (getIntent().hasExtra("Token")) {
             Token = getIntent().getStringExtra("Token");
             if (getIntent().hasExtra("Secondary_token")) {
                 Secondary_token = getIntent().getStringExtra("Secondary_token");
             }
             switch (Token) {
                 // Back from PayTMActivity: the stored payment status is shown with isWallet
                 // false, so Secondary_token picks what the dialog displays.
                 case "PayTm":
                     showSummaryPopup(Container.paymentStatusResponse, false);
                     break;
                 case "Product":
                     Container.salesOrderCustomerModel.setRecharge(false);
                     // Fills both descriptions from Container.deliveryDetailsResponse as it stands
                     // now. onTaskFinish overwrites them once the GetDeliveryDetails call below
                     // returns.
                     tv_rewardDescription.setText("10% of Amount :  "+Constants.CURRENCY+Container.deliveryDetailsResponse.getAmountToBeDeductedFromRewardWallet() );
                     tv_walletDescription.setText(Constants.CURRENCY+Container.deliveryDetailsResponse.getWalletBalance());
                     break;
                 case "Recharge":
                     Container.salesOrderCustomerModel.setRecharge(true);
                     // Copies the default split (full amount remaining, nothing from either
                     // wallet) into the order model and marks another payment option as required.
                     setDeductAmounts(true);
                     break;

                 case "Referral":
                     Container.salesOrderCustomerModel.setRecharge(false);
                     break;

                 case "Transfer":

                     break;
                 default:
                     break;
             }
         }
         // Runs after Token is set because the adapter is built with it.
         setPaymentModeData();
         responseInterface = this;
         // The amount sent is unit price times the integer quantity, truncated to an int. For
         // example, 49.90 × 3 = 149.70 is sent as 149. responseInterface is set on the line above
         // because start receives it, and the reply comes back through onTaskFinish.
         new BaseActivity.AsyncCall<HttpResponseMessage>().start(responseInterface, "GetDeliveryDetails", apiService.GetDeliveryDetails(Container.selectedAddress.getId(), Container.salesOrderCustomerModel.getUnitPrice().multiply(BigDecimal.valueOf(Container.salesOrderCustomerModel.getQuantity().intValue())).intValue(), Container.salesOrderCustomerModel.isRecharge(), Authentication.getCookie()));

     }

     /**
      * Appends the sale amount to the button's current text, so each call adds another suffix.
      * onCreate calls it once.
      */
     private void setPaymentSummary() {
         btn_pay.setText(btn_pay.getText().toString() + " " + Constants.CURRENCY + Container.salesOrderCustomerModel.getSaleAmount());
     }

     Dialog dialog;

     /**
      * isWallet is true for a direct sale response and false for a PayTM return. The failure look
      * appears only when the payment status is false on a PayTM return, so wallet results always
      * show green. The message prefers getResult over getPaymentMessage, and the amount prefers
      * the product value over the order model's sale amount.
      */
     private void showSummaryPopup(SaleResponseMessage paymentStatusResponse, boolean isWallet) {
         try {
             dialog = new Dialog(PaymentActivity.this);
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             dialog.setContentView(R.layout.popup_sale_summary);
             // Back and outside touches cannot close the dialog, so its home and download icons
             // are the only actions it offers.
             dialog.setCancelable(false);
             dialog.setCanceledOnTouchOutside(false);
             TextView tv_successIcon = (TextView) dialog.findViewById(R.id.tv_successIcon);
             tv_successIcon.setTypeface(faFont);
             TextView tv_amount = (TextView) dialog.findViewById(R.id.tv_amount);
             TextView tv_successMessage = (TextView) dialog.findViewById(R.id.tv_successMessage);
             final View v_bottom = dialog.findViewById(R.id.v_bottom);

             TextView tv_productName = (TextView) dialog.findViewById(R.id.tv_productName);

             TextView tv_ref = (TextView) dialog.findViewById(R.id.tv_ref);

             TextView tv_downloadIcon = (TextView) dialog.findViewById(R.id.tv_downloadIcon);
             TextView tv_homeIcon = (TextView) dialog.findViewById(R.id.tv_homeIcon);
             tv_downloadIcon.setTypeface(faFont);
             tv_homeIcon.setTypeface(faFont);


             if (!paymentStatusResponse.isPaymentStatus() && !isWallet) {

                 tv_successIcon.setTextColor(getResources().getColor(R.color.Red));
                 tv_successIcon.setText(getResources().getString(R.string.failed_Icon));
                 tv_successMessage.setTextColor(getResources().getColor(R.color.Red));

             } else {
                 tv_successIcon.setTextColor(getResources().getColor(R.color.green));
                 tv_successIcon.setText(getResources().getString(R.string.success_Icon));
                 tv_successMessage.setTextColor(getResources().getColor(R.color.green));

             }
             if (paymentStatusResponse.getResult() != null) {
                 tv_successMessage.setText(paymentStatusResponse.getResult());
             } else if (paymentStatusResponse.getPaymentMessage() != null) {
                 tv_successMessage.setText(paymentStatusResponse.getPaymentMessage());
             }

             if (paymentStatusResponse.getProductValue() != null) {
                 tv_amount.setText(Constants.CURRENCY + paymentStatusResponse.getProductValue().toString());
             } else {
                 tv_amount.setText(Constants.CURRENCY + Container.salesOrderCustomerModel.getSaleAmount());
             }

             // The Token switch applies only to wallet sales, the Secondary_token switch below
             // only to returns from PayTM.
             if (isWallet) {

                 switch (Token) {
                     case "Product":

                         tv_downloadIcon.setVisibility(View.VISIBLE);
                         tv_productName.setText(paymentStatusResponse.getProductNamee());

                         break;
                     case "Recharge":

                         if (paymentStatusResponse.getMobileNumber() != null) {
                             // The mobile number is shown only when its trimmed length exceeds 9.
                             // "9876543210" (10 characters) is shown, while "12345" falls back to
                             // the product name.
                             if (paymentStatusResponse.getMobileNumber().trim().length() > 9) {
                                 tv_productName.setText(paymentStatusResponse.getMobileNumber());
                             } else {
                                 tv_productName.setText(paymentStatusResponse.getProductNamee());

                             }
                         } else {
                             tv_productName.setText(paymentStatusResponse.getProductNamee());
                         }
                         tv_downloadIcon.setVisibility(View.GONE);
                         break;
                     default:
                         tv_downloadIcon.setVisibility(View.GONE);
                         tv_productName.setText(paymentStatusResponse.getProductNamee());
                         break;
                 }

             }

             // A return from PayTM: the flow it came from (Secondary_token) decides, as the Token
             // switch above does for wallet sales.
             if (!isWallet) switch (Secondary_token) {
                 case "Product":

                     tv_downloadIcon.setVisibility(View.VISIBLE);
                     tv_productName.setText(paymentStatusResponse.getProductNamee());

                     break;
                 case "Recharge":

                     if (paymentStatusResponse.getMobileNumber() != null) {
                         if (paymentStatusResponse.getMobileNumber().trim().length() > 9) {
                             tv_productName.setText(paymentStatusResponse.getMobileNumber());
                         } else {
                             tv_productName.setText(paymentStatusResponse.getProductNamee());

                         }
                     } else {
                         tv_productName.setText(paymentStatusResponse.getProductNamee());
                     }
                     tv_downloadIcon.setVisibility(View.GONE);
                     break;
                 default:
                     tv_downloadIcon.setVisibility(View.GONE);
                     tv_productName.setText(paymentStatusResponse.getProductNamee());
                     break;
             }
             // The sales order reference is set for every flow, whatever branch ran above.
             tv_ref.setText(paymentStatusResponse.getSalesOrderReference());

             tv_downloadIcon.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Shows the bottom divider, then anchors the format chooser to the tapped
                     // icon with this order's sales order id.
                     v_bottom.setVisibility(View.VISIBLE);
                     showDownloadPopup(v, paymentStatusResponse.getSalesOrderId());
                 }
             });

             tv_homeIcon.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Leaves the dialog open and moves to MainActivity with the "Dummy" extra.
                     intentWithExtra(MainActivity.class, "Dummy");
                 }
             });

             dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
             dialog.show();
         } catch (final Exception e) {
             e.printStackTrace();
         }

     }

     /**
      * Posts the download request and, on HTTP 200, reads the whole body into memory and passes
      * the bytes to saveFile with the model's report format. Any other status goes to
      * handleResultCode, and an error while reading the body goes to handleException.
      */
     private void downloadInvoice(final DownloadSalesOrderModel downloadSalesOrderModel) {
         try {
             Call<ResponseBody> mService = apiService.DownloadSalesOrder(downloadSalesOrderModel, Authentication.getCookie());
             mService.enqueue(new Callback<ResponseBody>() {
                 @Override
                 public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                     try {
                         if (response.code() == 200) {
                             saveFile(PaymentActivity.this, response.body().bytes(), downloadSalesOrderModel.getReportFormat(), "Invoice");

                         } else {
                             handleResultCode(getApplicationContext(), "DownloadSalesOrder", response);
                         }
                     } catch (final Exception e) {
                         handleException(getApplicationContext(), "DownloadSalesOrder", e);
                     }
                 }

                 @Override
                 public void onFailure(Call<ResponseBody> call, Throwable t) {
                     call.cancel();
                     handleTthrowable(getApplicationContext(), "DownloadSalesOrder", t);


                 }
             });
         } catch (final Exception e) {
             handleException(getApplicationContext(), "DownloadSalesOrder", e);

         }
     }

     /**
      * Popup offering Excel or PDF for one sales order. Either row first closes the popup and then
      * downloads only if the device is connected, otherwise it shows the network-failure alert.
      */
     private void showDownloadPopup(View v, final int saleOrderId) {
         LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
         View layout = layoutInflater.inflate(R.layout.download_popup, null);
         // Built on the application context rather than the activity, as is the inflater above.
         final PopupWindow popup = new PopupWindow(getApplicationContext());
         popup.setContentView(layout);
         popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
         popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

         popup.setOutsideTouchable(true);
         popup.setFocusable(true);
         layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.salesbyproducts));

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
                 if (isConnected()) {
                     // The Excel row passes 2 as the model's first argument, while the PDF row
                     // below passes 1. Both build the DTO with the order id and 2.
                     downloadInvoice(new DownloadSalesOrderModel(2, new ReprintSalesOrderRequestDto(saleOrderId, 2)));
                 } else {
                     justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                 }
             }
         });

         ll_pdf.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 popup.dismiss();
                 if (isConnected()) {
                     downloadInvoice(new DownloadSalesOrderModel(1, new ReprintSalesOrderRequestDto(saleOrderId, 2)));
                 } else {
                     justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                 }
             }
         });


         popup.showAsDropDown(v);
     }


     /**
      * Clears both lists first so a repeated call does not duplicate entries. Types with a null
      * wallet flag are skipped. Types with a false flag are listed in both lists at the same
      * position. Types with a true flag only record the wallet or reward id, with the last match
      * winning when names repeat.
      */
     private void setPaymentModeData() {
         paymentMNodes.clear();
         paymentMNodes_radioButtons.clear();
         for (int i = 0; i < Container.PaymentType.size(); i++) {
             if (Container.PaymentType.get(i).getWalletType() != null) {
                 if (!Container.PaymentType.get(i).getWalletType()) {
                     paymentMNodes.add(new DrawerItem(getResources().getString(R.string.fa_paypal), Container.PaymentType.get(i).getName()));
                     paymentMNodes_radioButtons.add(new BaseModel(Container.PaymentType.get(i).getName(), Container.PaymentType.get(i).getId()));
                 } else {
                     if (Container.PaymentType.get(i).getName().equalsIgnoreCase("Wallet")) {
                         walletTypeId = Container.PaymentType.get(i).getId();
                     }
                     if (Container.PaymentType.get(i).getName().equalsIgnoreCase("Reward Wallet")) {
                         rewardTypeId = Container.PaymentType.get(i).getId();
                     }
                 }
             }
         }

         paymentModeAdapter = new PaymentModeAdapter(this, paymentMNodes, Token);
         lv_paymentMode.setAdapter(paymentModeAdapter);

         // Scrolls back to the top after the list is refilled.
         sv.fullScroll(ScrollView.FOCUS_UP);
     }

     /**
      * Sends the int sale amount and both checkbox states, then replaces Request with the server's
      * split, shows both deduction labels and refreshes the hint. When the body or result is null,
      * Request and the labels stay as they were.
      */
     private void CheckForWalletAndRewardWalletAmount(int amount, final boolean isRewardWalletChecked, final boolean isWalletChecked) {
         try {
             if (!pd.isShowing()) {
                 pd.show();
             }
             Call<HttpResponseMessage<SaleResponseMessage>> mService = apiService.CheckForWalletAndRewardWalletAmount(amount, isRewardWalletChecked, isWalletChecked, Authentication.getCookie());
             mService.enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
                 @Override
                 public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
                     try {
                         if (response.code() == 200) {
                             if (response.body() != null) {
                                 if (response.body().getResult() != null) {
                                     Request = response.body().getResult();


                                     tv_deduct_amount_from_reward.setText(Constants.CURRENCY + Request.getAmountToBeDeductedFromRewardWallet());
                                     tv_deduct_amount_from_reward.setVisibility(View.VISIBLE);

                                     tv_deduct_amount_from_wallet.setText(Constants.CURRENCY + Request.getAmountToBeDeductedFromWallet());
                                     tv_deduct_amount_from_wallet.setVisibility(View.VISIBLE);

                                     showBalanceHint();
                                 }
                             }
                         } else {
                             handleResultCode(getApplicationContext(), "CheckForWalletAndRewardWalletAmount", response);
                         }
                     } catch (final Exception e) {
                         handleException(getApplicationContext(), "CheckForWalletAndRewardWalletAmount", e);
                     }
                     // Runs after both success and error handling in onResponse; in onFailure
                     // handleTthrowable dismisses the dialog.
                     if (pd.isShowing()) {
                         pd.dismiss();
                     }
                 }

                 @Override
                 public void onFailure(Call<HttpResponseMessage<SaleResponseMessage>> call, Throwable t) {
                     call.cancel();
                     handleTthrowable(getApplicationContext(), "CheckForWalletAndRewardWalletAmount", t);


                 }
             });
         } catch (final Exception e) {
             handleException(getApplicationContext(), "CheckForWalletAndRewardWalletAmount", e);

         }
     }

     /**
      * Builds the request from the selected product id and the shared order model, logs it as JSON
      * and, only for Token "Product", uses CreateProductSalesorder. A result opens the summary
      * dialog with isWallet true. Otherwise the server's error message is toasted if present, or
      * the generic failure text if not.
      */
     private void salesRequest() {
         try {
             if (!pd.isShowing()) {
                 pd.show();
             }
             final SaleRequest saleRequest = new SaleRequest(Integer.valueOf(Container.selectedProductMenu.getId()), Container.salesOrderCustomerModel, new EntityEnum().getSalesOrder(), "");
             Log.i("SaleRequest", new Gson().toJson(saleRequest));
             Call<HttpResponseMessage<SaleResponseMessage>> mService = Token.equalsIgnoreCase("Product") ? apiService.CreateProductSalesorder(saleRequest, Authentication.getCookie()) : apiService.createSaleOrder(saleRequest, Authentication.getCookie());
             try {
                 mService.enqueue(new Callback<HttpResponseMessage<SaleResponseMessage>>() {
                     @Override
                     public void onResponse(Call<HttpResponseMessage<SaleResponseMessage>> call, Response<HttpResponseMessage<SaleResponseMessage>> response) {
                         try {
                             if (response.code() == 200) {
                                 if (response.body() != null) {
                                     if (response.body().getResult() != null) {
                                         showSummaryPopup(response.body().getResult(), true);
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
                         } catch (final Exception e) {
                             handleException(getApplicationContext(), "createSaleOrder", e);
                         }
                         // Dismisses the progress dialog after any success or error branch in
                         // onResponse.
                         if (pd.isShowing()) {
                             pd.dismiss();
                         }
                     }

                     @Override
                     public void onFailure(Call<HttpResponseMessage<SaleResponseMessage>> call, Throwable t) {
                         call.cancel();
                         handleTthrowable(getApplicationContext(), "createSaleOrder", t);

                     }
                 });
             } catch (final Exception e) {
                 handleException(getApplicationContext(), "createSaleOrder", e);
             }
         } catch (final Exception e) {
             handleException(getApplicationContext(), "createSaleOrder", e);
         }
     }

     /**
      * Hands PayTM the flow token, the remaining amount as text and the customer mobile, with ""
      * when the mobile is null. A seeded remainder of BigDecimal.valueOf(150) goes as "150".
      */
     private void gotoPayTm() {
         Intent intent = new Intent(getApplicationContext(), PayTMActivity.class);
         intent.putExtra("Token", Token);
         intent.putExtra("Amount", Request.getAmountRemainedToBeDeducted().toString());
         intent.putExtra("Mobile", Container.salesOrderCustomerModel.getMobileNumber() == null ? "" : Container.salesOrderCustomerModel.getMobileNumber());

         startActivity(intent);
     }

     @Override
     public void onClick(View view) {
         switch (view.getId()) {
             case R.id.btn_another:
                 ll_afterPayment.setVisibility(View.GONE);
                 ll_beforePayment.setVisibility(View.VISIBLE);
                 break;
             case R.id.btn_home:
                 finish();
                 break;
             case R.id.btn_pay:
                 try {
                     // Repeats the onCreate status check at pay time: status ids above 3 may pay,
                     // lower ones get the review alert.
                     if (Container.customerModel.getUserStatusTypeId() > 3) {
                         disableView_Temporarily(btn_pay);
                         // compareTo(...) == 1 means strictly more than zero is still owed. With a
                         // sale of 500 and 300 covered by the wallet, 200 remains and a payment
                         // mode is needed. If the wallets cover all 500, the else branch submits
                         // directly with no other option required.
                         if (Request.getAmountRemainedToBeDeducted().compareTo(new BigDecimal(0)) == 1) {
                             // Copies the split into the shared order model before leaving for
                             // PayTM, so that flow sees the amounts.
                             setDeductAmounts(true);

                             if (selectedPaymentMode != null) {
                                 switch (paymentMNodes_radioButtons.get(selectedPaymentMode).getId()) {
                                     // Only payment type id 2 records the type and opens PayTM.
                                     // Any other selected id does nothing here.
                                     case 2:
                                         Container.salesOrderCustomerModel.setPaymentType(paymentMNodes_radioButtons.get(selectedPaymentMode).getId());
                                         gotoPayTm();
                                         break;
                                     default:
                                         break;
                                 }
                             } else {
                                 showSnackbar(btn_pay, "Please choose payment mode");
                             }

                         } else {
                             setDeductAmounts(false);
                             if (Token.equalsIgnoreCase("Referral")) {
                                 // Referral submits the package using the expected delivery date
                                 // that onTaskFinish stored and the logged-in user's mobile
                                 // number. The reply is handled in onTaskFinish under
                                 // "PackageSubmit".
                                 new BaseActivity.AsyncCall<HttpResponseMessage>().start(responseInterface, "PackageSubmit", apiService.PackageSubmit(new PackageSelectionForActivationModel(Container.selectedProductMenu.getId(), Container.salesOrderCustomerModel.getDeliveryAddressId(), Container.salesOrderCustomerModel.getExpectedDeliveryDate(), Container.loginResponse.getUser().getMobileNumber()), Authentication.getCookie()));
                             } else {
                                 salesRequest();
                             }
                         }
                     } else {
                         alertOKWithNavigation("Your profile is under review. Please wait for Admin approval!", LoginActivity.class);
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 break;
             case R.id.tv_leftIcon:
                 onBackPressed();
                 break;
             case R.id.tv_changeAddress:
                 intentTo(AddressListActivity.class);
                 break;
         }
     }

     /**
      * Copies Request's three amounts into the shared order model and records whether the
      * remainder still needs an external payment mode: true on the PayTM path, false when nothing
      * is left to pay.
      */
     private void setDeductAmounts(boolean isOtherOptionRequired) {
         Container.salesOrderCustomerModel.setAmountRemainedToBeDeducted(Request.getAmountRemainedToBeDeducted());
         Container.salesOrderCustomerModel.setAmountToBeDeductedFromWallet(Request.getAmountToBeDeductedFromWallet());
         Container.salesOrderCustomerModel.setAmountToBeDeductedFromRewardWallet(Request.getAmountToBeDeductedFromRewardWallet());
         Container.salesOrderCustomerModel.setOtherOptionRequired(isOtherOptionRequired);
     }

     /**
      * Starts with nothing from either wallet and the whole sale amount truncated to an int
      * remaining, so 149.70 seeds 149.
      */
     private void setDefaultRequest() {
         Request.setAmountRemainedToBeDeducted(BigDecimal.valueOf(Container.salesOrderCustomerModel.getSaleAmount().intValue()));
         Request.setAmountToBeDeductedFromWallet(new BigDecimal(0));
         Request.setAmountToBeDeductedFromRewardWallet(new BigDecimal(0));
         Request.setOtherOptionRequired(true);
     }

     /**
      * Both boxes send the current state of both, so toggling either one recomputes the whole
      * split on the server.
      */
     @Override
     public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
         switch (compoundButton.getId()) {
             case R.id.cb_wallet:
                 CheckForWalletAndRewardWalletAmount(Container.salesOrderCustomerModel.getSaleAmount().intValue(), cb_reward.isChecked(), cb_wallet.isChecked());
                 break;
             case R.id.cb_reward:
                 CheckForWalletAndRewardWalletAmount(Container.salesOrderCustomerModel.getSaleAmount().intValue(), cb_reward.isChecked(), cb_wallet.isChecked());
                 break;

         }

     }

     /**
      * When another option is required, a positive remainder shows red with the amount, and zero
      * or less shows green. A null remainder leaves the hint unchanged. When no other option is
      * required, the hint is always green.
      */
     private void showBalanceHint() {
         if (Request.isOtherOptionRequired()) {
             if (Request.getAmountRemainedToBeDeducted() != null) {
                 if (Request.getAmountRemainedToBeDeducted().compareTo(new BigDecimal(0)) == 1) {
                     tv_balanceHint.setText("Remaing to pay " + Constants.CURRENCY + Request.getAmountRemainedToBeDeducted());
                     tv_balanceHint.setTextColor(getResources().getColor(R.color.Red));
                 } else {
                     tv_balanceHint.setText("You can proceed to pay");
                     tv_balanceHint.setTextColor(getResources().getColor(R.color.green));
                 }
             }
         } else {
             tv_balanceHint.setText("You can proceed to pay");
             tv_balanceHint.setTextColor(getResources().getColor(R.color.green));
         }
     }

     @Override
     public void onTaskFinish(String type, HttpResponseMessage responseMessage) {
         switch (type) {
             case "GetDeliveryDetails":
                 // Stores the details in Container so other screens reading it see the same
                 // delivery data.
                 Container.deliveryDetailsResponse = (DeliveryDetailsResponse) responseMessage.getResult();


                 tv_rewardDescription.setText("10% of Amount :  " + Constants.CURRENCY + Container.deliveryDetailsResponse.getAmountToBeDeductedFromRewardWallet());
                 tv_walletDescription.setText(Constants.CURRENCY + Container.deliveryDetailsResponse.getWalletBalance());

                 // Each box is enabled only when its balance is strictly above zero, so a zero
                 // balance disables it.
                 if (Container.deliveryDetailsResponse.getWalletBalance().compareTo(new BigDecimal(0)) == 1) {
                     cb_wallet.setEnabled(true);

                 } else {
                     cb_wallet.setEnabled(false);
                 }
                 if (Container.deliveryDetailsResponse.getRewardWalletBalance().compareTo(new BigDecimal(0)) == 1) {
                     cb_reward.setEnabled(true);

                 } else {
                     cb_reward.setEnabled(false);
                 }
                 if (Container.deliveryDetailsResponse.getExpectedDeliveryDate() != null) {
                     // Parses only the first ten characters of a trimmed value at least ten long,
                     // read as year-month-day. On a ParseException the date stays null and null is
                     // stored in the order model.
                     if (Container.deliveryDetailsResponse.getExpectedDeliveryDate().trim().length() > 9) {
                         Date deliveryDate = null;
                         SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd"); // only the leading date part is parsed
                         try {
                             deliveryDate = dateFormatter.parse(Container.deliveryDetailsResponse.getExpectedDeliveryDate().trim().substring(0, 10));
                         } catch (ParseException e) {
                             e.printStackTrace();
                         }
                         Container.salesOrderCustomerModel.setExpectedDeliveryDate(deliveryDate);
                     }
                 }
                 Container.salesOrderCustomerModel.setDeliveryCharge(Container.deliveryDetailsResponse.getDeliveryCharge());
                 break;
             case "PackageSubmit":

                 PWResponseModel pwResponseModel = (PWResponseModel) responseMessage.getResult();
                 // Only a successful reply alerts and moves to LoginActivity. A failed one leaves
                 // the screen as it is.
                 if (pwResponseModel.isSuccess()) {
                     alertOKWithNavigation("Package Submited sucessfully!, we will deliver with in two business working days", LoginActivity.class);
                 }
                 break;

         }
     }
 }
