/*
 * Shows the registration-fee screen, where a new user picks one complementary package and goes on
 * to payment, or skips to the main screen. onCreate starts two independent Retrofit requests: one
 * for the package list and one for the fee. Their callbacks, onSelect and proceedToPay all share
 * static state in Container and Constants. The fee used at payment is whichever of these last
 * wrote Constants.REGISTRATION_FEE. proceedToPay builds Container.salesOrderCustomerModel from
 * that fee and the selected address, then opens PaymentActivity.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.ComplementaryProductsAdapter;
import com.fenmetor.Vistapaysmart.Enums.PaymentTypeEnum;
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Sales.ImageRequestModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.Models.Vista.RegistrationFeeAmountResponseModel;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferPackagesActivity extends BaseActivity implements BaseInterface {


    Button
            btn_skip,
            btn_pay;

    TextView
            tv_leftIcon,
            tv_title,
            tv_changeAddress,
            tv_deliveryAddress,
            tv_hint;


    /**
     * Stays null until the package request returns a non-empty list, so onSelect can only work
     * after that.
     */
    List<ProductModel> packages;
    Integer selectedPack = 0;

    /**
     * Gates the pay button in onClick; onCreate and the fee callback both set it to true.
     */
    boolean hasGotAmout;

    /**
     * Both list fields hold the view found by the same id, typed once as a plain ListView and once
     * as the project's ExpandableListView.
     */
    ListView lv_complementaryProducts;
    ExpandableListView expandableListView_lv_complementaryProducts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_packages);
        init();

        // The flag is raised before either request is started, so pay is enabled as soon as the
        // screen is built.
        hasGotAmout = true;
        GetVistaPackageProducts();
        GetRegistrationFeeAmount();

        // Clears any earlier product choice; it runs before either callback can deliver results,
        // and the package callback later sets the first package as the default.
        Container.selectedProductMenu = new ProductModel();
        // Defaults the delivery address to the customer's first saved one; with a null or empty
        // address list, Container.selectedAddress keeps whatever it held before.
        if (Container.customerModel.getAddresses() != null) {
            if (Container.customerModel.getAddresses().size() > 0)
                Container.selectedAddress = Container.customerModel.getAddresses().get(0);
        }

    }

    /**
     * Fetches the fee and shows it in the hint text. For example, a result value of "500" sets
     * REGISTRATION_FEE to 500, and the hint reads CURRENCY + "500".
     */
    public void GetRegistrationFeeAmount() {
        try {

            Call<HttpResponseMessage<RegistrationFeeAmountResponseModel>> mService =
                    apiService.GetRegistrationFeeAmount(Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<RegistrationFeeAmountResponseModel>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<RegistrationFeeAmountResponseModel>> call,
                                       Response<HttpResponseMessage<RegistrationFeeAmountResponseModel>> response) {
                    try {

                        if (response.code() == 200) {

                            if (response.body() != null) {
                                if (response.body().getResult() != null) {

                                    // A non-numeric value makes parseInt throw; the catch below
                                    // prints it, and both the fee and the hint stay unchanged.
                                    Constants.REGISTRATION_FEE = Integer.parseInt(response.body().getResult().getValue());
                                    tv_hint.setText("You need to pay Registration fee of " + Constants.CURRENCY + Constants.REGISTRATION_FEE + " to get Activated.Avail any one of the below complementary product on successful payment.");

                                    hasGotAmout = true;

                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<RegistrationFeeAmountResponseModel>> call, Throwable t) {

                    // A failed request is only cancelled; the user is given no message and the fee
                    // keeps its prior value.
                    call.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with a list position from the package list. It makes that package the selection, and
     * its value becomes the fee that proceedToPay will charge.
     */
    public void onSelect(int pos) {
        Container.selectedProductMenu = packages.get(pos);
        selectedPack = pos;
        Constants.REGISTRATION_FEE = Container.selectedProductMenu.getValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on each return to this screen, so a change to Container.selectedAddress made on
            // another screen, such as the address list, shows here.
            tv_deliveryAddress.setText(SupportClass.getFullAddressString(Container.selectedAddress));
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetDeliveryDetails", e);
        }
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Complementary Packages");


        btn_skip = (Button) findViewById(R.id.btn_skip);
        btn_pay = (Button) findViewById(R.id.btn_pay);

        btn_skip.setOnClickListener(this);
        btn_pay.setOnClickListener(this);

        lv_complementaryProducts = (ListView)
                findViewById(R.id.lv_complementaryProducts);

        expandableListView_lv_complementaryProducts = (ExpandableListView)
                findViewById(R.id.lv_complementaryProducts);

        expandableListView_lv_complementaryProducts.setExpanded(true);

        tv_changeAddress = (TextView) findViewById(R.id.tv_changeAddress);
        tv_changeAddress.setTypeface(faFont);
        tv_changeAddress.setOnClickListener(this);

        tv_deliveryAddress = (TextView) findViewById(R.id.tv_deliveryAddress);

        tv_hint = (TextView) findViewById(R.id.tv_hint);
    }

    /**
     * Loads the package list, makes the first package the default selection and fee, and binds the
     * list adapter. An empty or null result leaves packages null and the list unbound.
     */
    public void GetVistaPackageProducts() {
        try {

            Call<HttpResponseMessage<List<ProductModel>>> mService =
                    apiService.GetVistaPackageProducts(new ImageRequestModel(3, 2), Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<List<ProductModel>>>() {

                @Override
                public void onResponse(Call<HttpResponseMessage<List<ProductModel>>> call,
                                       Response<HttpResponseMessage<List<ProductModel>>> response) {
                    try {

                        if (response.code() == 200) {

                            if (response.body() != null) {
                                if (response.body().getResult() != null) {

                                    if (response.body().getResult().size() > 0) {
                                        packages = response.body().getResult();
                                        Container.selectedProductMenu = packages.get(0);
                                        Constants.REGISTRATION_FEE = Container.selectedProductMenu.getValue();
                                        lv_complementaryProducts.setAdapter(new ComplementaryProductsAdapter(OfferPackagesActivity.this, packages, ""));

                                    }

                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<ProductModel>>> call, Throwable t) {

                    call.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires Container.selectedAddress to be set, because its id becomes the delivery address.
     * The order is one wallet-paid unit priced at the current fee. The unit price, amount and sale
     * amount all come from that same integer.
     */
    private void proceedToPay() {
        Container.salesOrderCustomerModel = new SalesOrderCustomerModel();

        Container.salesOrderCustomerModel.setOperatorCode(null);
        Container.salesOrderCustomerModel.setCircleCode(null);
        Container.salesOrderCustomerModel.setQuantity(1);

        Container.salesOrderCustomerModel.setUnitPrice(new BigDecimal(Constants.REGISTRATION_FEE));

        Container.salesOrderCustomerModel.setAmount(Constants.REGISTRATION_FEE);
        Container.salesOrderCustomerModel.setSaleAmount(new BigDecimal(Constants.REGISTRATION_FEE));

        Container.salesOrderCustomerModel.setDeliveryAddressId(Container.selectedAddress.getId());

        Container.salesOrderCustomerModel.setPaymentType(new PaymentTypeEnum().getWallet());

        intentWithExtra(PaymentActivity.class, "Referral");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            case R.id.btn_pay:
                if (hasGotAmout) {
                    proceedToPay();
                }
                break;
            case R.id.btn_skip:
                // Skipping bypasses payment and opens the main screen with the "Login" extra.
                intentWithExtra(MainActivity.class, "Login");
                break;

            case R.id.tv_changeAddress:
                intentTo(AddressListActivity.class);
                break;
        }
    }
}
