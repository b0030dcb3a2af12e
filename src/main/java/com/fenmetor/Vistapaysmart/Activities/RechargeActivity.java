/*
 * Collects a mobile recharge order (number, operator, circle, product variant and amount) and
 * hands it to PaymentActivity. onCreate wires the views, starts a fresh order in
 * Container.salesOrderCustomerModel and, when online, loads the circle and operator lists in the
 * background. Typing a ten-digit number calls FindPlan, which preselects the operator and circle
 * by matching returned codes against those lists. The user can also choose them from a popup,
 * where the shared popupType field tells onItemClick which list the tapped row belongs to. The
 * order, the chosen sub product and the chosen plan are all passed through static Container
 * fields.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.OperatorAdapter;
import com.fenmetor.Vistapaysmart.Adapters.PaymentModeAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Recharge.OperatorCodes;
import com.fenmetor.Vistapaysmart.Models.Recharge.ProvinceType;
import com.fenmetor.Vistapaysmart.Models.Recharge.RechargePlanResponse;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity implements BaseInterface, AdapterView.OnItemClickListener {
    /**
     * Static, so the latest FindPlan result stays reachable through the class rather than through
     * this instance; it stays null until a lookup succeeds without an error message.
     */
    public static RechargePlanResponse rechargePlanResponse;
    Button btn_Recharge;
    PaymentModeAdapter paymentModeAdapter;
    /**
     * Not read anywhere in this class; paymentModeAdapter and expandableListView_paymentMode are
     * in the same state.
     */
    List<DrawerItem> paymentMNodes = new ArrayList<>();
    ScrollView sv;
    TextView tv_mobileIcon, tv_operatorIcon, tv_simIcon, tv_downIcon_operator, tv_inr, tv_circleIcon, tv_downIcon_circle, tv_downIcon_simType, tv_leftIcon, tv_title, tv_simType, tv_Operator, tv_circle, tv_planDetails, tv_viewPlans;
    EditText et_mobile, et_amount;
    ListView lv_operator;
    ExpandableListView expandableListView_paymentMode;
    RadioGroup rg_simType;
    Dialog dialog;
    LinearLayout ll_Details;
    /**
     * Filled only by GetOperatorsList and read by index in onItemClick, so popup row positions
     * must line up with this list's order.
     */
    List<OperatorCodes> operators = new ArrayList<>();
    /**
     * Filled only by GetProvinceTypeListByCountryId. Each circle's getOperatorCode value serves as
     * its circle code in both the popup path and the FindPlan path.
     */
    List<ProvinceType> circles = new ArrayList<>();
    /**
     * Set just before each showPopup call and read in onItemClick to decide whether row index i
     * points into circles, operators or the sub product list.
     */
    String popupType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // init must run first, because setTextChangeListener uses et_mobile, which init assigns.
        init();
        // A new order model replaces any left from an earlier screen before any listener or click
        // handler can write operator, circle or amount values into it.
        Container.salesOrderCustomerModel = new SalesOrderCustomerModel();
        setTextChangeListener();
        // Both lists load asynchronously and in no fixed order. If a popup or FindPlan runs before
        // they arrive, it simply finds fewer entries to show or match.
        if (isConnected()) {
            GetProvinceTypeListByCountryId(7);
            GetOperatorsList(7);
        }
    }

    /**
     * Automatic plan lookup: once the number field holds ten or more characters, each further edit
     * sends a new FindPlan request.
     */
    private void setTextChangeListener() {
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length above 9 means the lookup fires as the tenth character is typed. With 11
                // characters it fires again, even though the Recharge button rejects any length
                // other than 10.
                if (editable.toString().length() > 9)
                    FindPlan(editable.toString());
            }
        });
    }

    //initializing views
    @Override
    public void init() {
        tv_leftIcon = findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.RechargeActivity_title));
        sv = findViewById(R.id.sv);
        tv_inr = findViewById(R.id.tv_inr);
        tv_inr.setText(Constants.CURRENCY);
        btn_Recharge = findViewById(R.id.btn_Recharge);
        btn_Recharge.setOnClickListener(this);
        et_mobile = findViewById(R.id.et_mobile);
        ll_Details = findViewById(R.id.ll_Details);
        tv_mobileIcon = findViewById(R.id.tv_mobileIcon);
        tv_mobileIcon.setTypeface(faFont);
        tv_operatorIcon = findViewById(R.id.tv_operatorIcon);
        tv_operatorIcon.setTypeface(faFont);
        tv_downIcon_operator = findViewById(R.id.tv_downIcon_operator);
        tv_downIcon_operator.setTypeface(faFont);
        tv_circleIcon = findViewById(R.id.tv_circleIcon);
        tv_circleIcon.setTypeface(faFont);
        tv_downIcon_circle = findViewById(R.id.tv_downIcon_circle);
        tv_downIcon_circle.setTypeface(faFont);
        tv_simIcon = findViewById(R.id.tv_simIcon);
        tv_simIcon.setTypeface(faFont);
        tv_downIcon_simType = findViewById(R.id.tv_downIcon_simType);
        tv_downIcon_simType.setTypeface(faFont);
        tv_simType = findViewById(R.id.tv_simType);
        tv_simType.setOnClickListener(this);
        tv_Operator = findViewById(R.id.tv_operator);
        tv_Operator.setOnClickListener(this);
        tv_circle = findViewById(R.id.tv_circle);
        tv_circle.setOnClickListener(this);
        et_amount = findViewById(R.id.et_amount);
        tv_viewPlans = findViewById(R.id.tv_viewPlans);
        tv_viewPlans.setOnClickListener(this);
        rg_simType = findViewById(R.id.rg_simType);
        tv_planDetails = findViewById(R.id.tv_planDetails);

        // Resets the selected product to an empty model so that a selection left from an earlier
        // screen is not reused when the parent product has no sub products.
        Container.selectedProductMenu = new ProductModel();
        if (Container.selectedParentProduct != null && Container.selectedParentProduct.getSubProducts() != null) {
            if (Container.selectedParentProduct.getSubProducts().size() > 0) {
                Container.selectedProductMenu = Container.selectedParentProduct.getSubProducts().get(0);
                selectedCatalogue = Container.selectedParentProduct.getName();
                // One radio button is created per sub product, and each button's id equals its
                // list index. The checked-change listener and the simType popup both depend on
                // this, using the id directly as an index into getSubProducts().
                rg_simType.removeAllViews();
                for (int i = 0; i < Container.selectedParentProduct.getSubProducts().size(); i++) {
                    RadioButton rdbtn = new RadioButton(this);
                    rdbtn.setId(i);
                    rdbtn.setText(Container.selectedParentProduct.getSubProducts().get(i).getName());
                    rdbtn.setTextColor(getResources().getColor(R.color.hintColor));
                    rdbtn.setTextSize(12.0f);
                    rg_simType.addView(rdbtn);
                }
                // check(0) runs before the listener is attached below, so the first sub product is
                // set directly on the line above rather than through onCheckedChanged.
                rg_simType.check(0);
            }
            // This is reached whenever getSubProducts() is non-null. An empty list leaves the
            // empty ProductModel in place and shows its name.
            tv_simType.setText(Container.selectedProductMenu.getName());
        }

        rg_simType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Here i is the checked button's id, which equals the sub product index. For
                // example, checking the third button gives i = 2 and selects
                // getSubProducts().get(2).
                Container.selectedProductMenu = Container.selectedParentProduct.getSubProducts().get(i);
                tv_simType.setText(Container.selectedParentProduct.getSubProducts().get(i).getName());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_Recharge:
                // Clears old errors first. The if-chain then marks only the first failing field,
                // checking in this order: mobile, amount, operator, circle.
                hideErrors(ll_Details);
                if (et_mobile.getText().toString().trim().matches("")) {
                    et_mobile.setError(getResources().getString(R.string.REQUIRED));
                } else if (et_mobile.getText().toString().trim().length() != 10) {
                    et_mobile.setError(getResources().getString(R.string.INVALID));
                } else if (et_amount.getText().toString().trim().matches("")) {
                    et_amount.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_Operator.getText().toString().trim().equalsIgnoreCase("")) {
                    tv_Operator.setError(getResources().getString(R.string.REQUIRED));
                } else if (tv_circle.getText().toString().trim().equalsIgnoreCase("")) {
                    tv_circle.setError(getResources().getString(R.string.REQUIRED));
                } else {
                    disableView_Temporarily(btn_Recharge);
                    // The same amount text is stored three ways. For an entry of "199", the unit
                    // price is BigDecimal 199, the integer amount is 199 and the sale amount is
                    // BigDecimal 199, with quantity fixed at 1.
                    Container.salesOrderCustomerModel.setUnitPrice(new BigDecimal(et_amount.getText().toString().trim()));
                    Container.salesOrderCustomerModel.setQuantity(1);
                    Container.salesOrderCustomerModel.setMobileNumber(et_mobile.getText().toString().trim());
                    Container.salesOrderCustomerModel.setAmount(Integer.parseInt(et_amount.getText().toString().trim()));
                    Container.salesOrderCustomerModel.setSaleAmount(new BigDecimal(et_amount.getText().toString().trim()));
                    Container.selectedProductMenu.setValue(Integer.parseInt(et_amount.getText().toString()));
                    // The "Recharge" extra comes from intentWithExtra in BaseActivity.
                    // PaymentActivity reads the order from Container rather than from the intent.
                    intentWithExtra(PaymentActivity.class, "Recharge");
                }
                break;

            case R.id.tv_circle:
                List<Object> circleList = new ArrayList<>();
                // The popup gets a copy typed as List<Object> so OperatorAdapter can show circles,
                // operators or products. The copy keeps the order of circles, so popup positions
                // still index into circles.
                circleList.addAll(circles);
                popupType = "circle";
                showPopup(circleList, "circle");
                break;

            case R.id.tv_leftIcon:
                // The zoom-out animation plays first, and the delay matches its duration so that
                // going back does not cut the animation short.
                animate(sv, R.anim.zoom_out);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;

            case R.id.tv_operator:
                List<Object> operatorList = new ArrayList<>();
                operatorList.addAll(operators);
                popupType = "operator";
                showPopup(operatorList, "operator");
                break;

            case R.id.tv_simType:
                List<Object> simTypeList = new ArrayList<>();
                // This reads getSubProducts() with no null check, unlike init, so this path
                // assumes a parent product with sub products has been selected.
                simTypeList.addAll(Container.selectedParentProduct.getSubProducts());
                popupType = "simType";
                showPopup(simTypeList, "simType");
                break;

            case R.id.tv_viewPlans:
                // Clearing the previous plan and hiding its details means that if the plans screen
                // returns without a new selection, the null check in onActivityResult leaves the
                // amount untouched.
                Container.selectedPlan = null;
                tv_planDetails.setVisibility(View.GONE);
                intentForResult(RechargePlansActivity.class, Constants.PLAN_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PLAN_REQUEST matches the code used when opening RechargePlansActivity. The amount is
        // filled only when a plan was actually chosen.
        if (requestCode == Constants.PLAN_REQUEST && resultCode == RESULT_OK && Container.selectedPlan != null) {
            // Choosing a plan overwrites any amount the user typed. The plan's detail text is
            // shown only when present, and otherwise stays hidden as tv_viewPlans left it.
            et_amount.setText(Container.selectedPlan.getAmount());
            if (Container.selectedPlan.getDetail() != null) {
                tv_planDetails.setText(Container.selectedPlan.getDetail());
                tv_planDetails.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPopup(final List<Object> items, String from) {
        // Each call builds a new dialog and replaces the dialog and lv_operator fields.
        // onItemClick dismisses whichever dialog was created last.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_operator);
        lv_operator = dialog.findViewById(R.id.lv_operator);
        lv_operator.setAdapter(new OperatorAdapter(this, items, from));
        // The activity itself handles row taps, so onItemClick has to tell lists apart by view id
        // and by popupType.
        lv_operator.setOnItemClickListener(this);
        // Widens the dialog to the full screen width. This is done after setContentView because
        // the window layout is only applied to the content already set.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void successAlert(String Msg) {
        // Shows a plain message with no buttons; the user dismisses it by tapping outside or
        // pressing back.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(Msg);
        alert.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // All three popups reuse the lv_operator list view from popup_operator, so one case covers
        // every popup.
        switch (adapterView.getId()) {
            case R.id.lv_operator:
                if (dialog.isShowing())
                    dialog.dismiss();

                if (popupType.equalsIgnoreCase("circle")) {
                    tv_circle.setText(circles.get(i).getName());
                    // The circle's getOperatorCode becomes the order's circle code, the same
                    // mapping FindPlan uses.
                    Container.salesOrderCustomerModel.setCircleCode(circles.get(i).getOperatorCode());
                } else if (popupType.equalsIgnoreCase("operator")) {
                    tv_Operator.setText(operators.get(i).getName());
                    Container.salesOrderCustomerModel.setOperatorCode(operators.get(i).getCode());
                } else if (popupType.equalsIgnoreCase("simType")) {
                    // Mirrors the radio group listener, but it does not move the radio group's
                    // checked button, so the two selectors can show different items.
                    Container.selectedProductMenu = Container.selectedParentProduct.getSubProducts().get(i);
                    tv_simType.setText(Container.selectedParentProduct.getSubProducts().get(i).getName());
                }
                break;
        }
    }

    private void GetProvinceTypeListByCountryId(int countryId) {
        try {
            // This endpoint wraps the list in two HttpResponseMessage layers, hence the double
            // getResult() when reading it. The session cookie from Authentication is sent with the
            // request.
            Call<HttpResponseMessage<HttpResponseMessage<List<ProvinceType>>>> mService = apiService.GetProvinceTypeListByCountryId(countryId, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<HttpResponseMessage<List<ProvinceType>>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<HttpResponseMessage<List<ProvinceType>>>> call, Response<HttpResponseMessage<HttpResponseMessage<List<ProvinceType>>>> response) {
                    try {
                        // Any non-200 code, missing layer or empty list leaves circles as it is,
                        // and no error is shown.
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null && response.body().getResult().getResult() != null && response.body().getResult().getResult().size() > 0) {
                            // New results are appended, not swapped in, so this is called only
                            // once, from onCreate, to avoid duplicate rows.
                            circles.addAll(response.body().getResult().getResult());
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetProvinceTypeListByCountryId", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<HttpResponseMessage<List<ProvinceType>>>> call, Throwable t) {
                    // After cancelling the failed call, the error goes to BaseActivity's throwable
                    // handler and circles stays empty.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetProvinceTypeListByCountryId", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetProvinceTypeListByCountryId", e);
        }
    }

    private void GetOperatorsList(int countryId) {
        try {
            // Unlike the circle request, this response has a single HttpResponseMessage layer
            // around the operator list.
            Call<HttpResponseMessage<List<OperatorCodes>>> mService = apiService.GetOperatorsList(countryId, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<List<OperatorCodes>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<OperatorCodes>>> call, Response<HttpResponseMessage<List<OperatorCodes>>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                            // Appended once per screen, in the same way as circles. The popup
                            // order follows the server's order.
                            operators.addAll(response.body().getResult());
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetOperatorsList", e);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<OperatorCodes>>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetOperatorsList", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetOperatorsList", e);
        }
    }

    private void FindPlan(String mobileNum) {
        // The progress dialog is shown only if it is not already visible, because repeated edits
        // can send overlapping lookups that share the one pd dialog.
        if (!pd.isShowing())
            pd.show();
        try {
            Call<HttpResponseMessage<RechargePlanResponse>> mService = apiService.FindPlan(mobileNum, Authentication.getCookie());
            mService.enqueue(new Callback<HttpResponseMessage<RechargePlanResponse>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<RechargePlanResponse>> call, Response<HttpResponseMessage<RechargePlanResponse>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().getResult() != null) {
                            // A result with a non-null error message means the number was not
                            // recognised, and that message is shown as a toast. Otherwise the
                            // result is kept and the plans link is revealed.
                            if (response.body().getResult().getErrorMessage() == null) {
                                rechargePlanResponse = response.body().getResult();
                                tv_viewPlans.setVisibility(View.VISIBLE);
                                // The first operator whose code equals the returned operator code
                                // is selected. If no operator matches, or the list has not loaded
                                // yet, the operator field keeps its old value.
                                for (int i = 0; i < operators.size(); i++) {
                                    if (operators.get(i).getCode() == rechargePlanResponse.getOperatorCode()) {
                                        tv_Operator.setText(operators.get(i).getName());
                                        Container.salesOrderCustomerModel.setOperatorCode(operators.get(i).getCode());
                                        break;
                                    }
                                }
                                for (int i = 0; i < circles.size(); i++) {
                                    // Circles are matched on their getOperatorCode value against
                                    // the returned circle code, the first match wins, and no match
                                    // leaves the circle field unchanged.
                                    if (circles.get(i).getOperatorCode() == rechargePlanResponse.getCircleCode()) {
                                        tv_circle.setText(circles.get(i).getName());
                                        Container.salesOrderCustomerModel.setCircleCode(circles.get(i).getOperatorCode());
                                        break;
                                    }
                                }
                            } else {
                                alertToast(response.body().getResult().getErrorMessage());
                            }
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "FindPlan", e);
                    }
                    // This sits outside the try so that the progress dialog is also dismissed when
                    // handling the response throws.
                    if (pd.isShowing())
                        pd.dismiss();
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<RechargePlanResponse>> call, Throwable t) {
                    // Here the call is cancelled and the throwable is reported through
                    // BaseActivity, but the dialog shown at the start of FindPlan is not dismissed
                    // in this callback.
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "FindPlan", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "FindPlan", e);
        }
    }
}
