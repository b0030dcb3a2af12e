/*
 * Shows a one-row cart for the order in Container.salesOrderCustomerModel: onCreate wraps it for
 * CartAdapter, clamps its quantity and picks the customer's first address if there is one.
 * onResume shows the address and asks for delivery details through AsyncCall, and onTaskFinish
 * writes the charge, address, wallet payment type, mobile number and sale amount into that same
 * order. A changed quantity reprices the row and asks for delivery details again, and checkout
 * goes on only once a delivery reply has arrived.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.CartAdapter;
import com.fenmetor.Vistapaysmart.Enums.PaymentTypeEnum;
import com.fenmetor.Vistapaysmart.Models.Delivery.DeliveryDetailsResponse;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Setup.ResponseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.SupportClass;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart of a single-line order: the order in Container.salesOrderCustomerModel, its quantity,
 * the delivery address with its charge and date, and the total that PaymentActivity charges.
 */
public class CartActivity extends BaseActivity implements BaseInterface, ResponseInterface {
    TextView tv_leftIcon, tv_title, tv_address, tv_changeAddress, tv_price, tv_deliveryCharge, tv_deliveryDate, tv_total;
    Button btn_checkout;
    RecyclerView rv_cart;
    CartAdapter cartAdapter;
    /**
     * Holds the very object in Container.salesOrderCustomerModel, so edits made here change the
     * shared order.
     */
    List<SalesOrderCustomerModel> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        init();
        responseInterface = this;
        items.add(Container.salesOrderCustomerModel);
        // The quantity from the details screen is kept within 1..min(limit, stock) before the rows
        // are built.
        selectQuantity(0, Container.salesOrderCustomerModel.getQuantity());
        // The adapter is made after selectQuantity, so that first call finds cartAdapter null and
        // neither refreshes nor fetches; onResume does the fetch.
        cartAdapter = new CartAdapter(this, items);
        rv_cart.setAdapter(cartAdapter);
        // Every creation resets to the first saved address; a customer with no addresses keeps
        // whatever Container.selectedAddress held before.
        if (Container.customerModel.getAddresses() != null && Container.customerModel.getAddresses().size() > 0) {
            Container.selectedAddress = Container.customerModel.getAddresses().get(0);
        }
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Cart");
        rv_cart = (RecyclerView) findViewById(R.id.rv_cart);
        rv_cart.setLayoutManager(new LinearLayoutManager(this));
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_changeAddress = (TextView) findViewById(R.id.tv_changeAddress);
        tv_changeAddress.setOnClickListener(this);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_deliveryCharge = (TextView) findViewById(R.id.tv_deliveryCharge);
        tv_deliveryDate = (TextView) findViewById(R.id.tv_deliveryDate);
        tv_total = (TextView) findViewById(R.id.tv_total);
        btn_checkout = (Button) findViewById(R.id.btn_checkout);
        btn_checkout.setOnClickListener(this);
    }

    /**
     * Shows the chosen address (AddressListActivity changes it) and fetches its delivery details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An address id of 0 counts as no address chosen, and then nothing is fetched.
        tv_address.setText(Container.selectedAddress.getId() == 0 ? "Please add a delivery address" : SupportClass.getFullAddressString(Container.selectedAddress));
        getDeliveryDetails();
    }

    /**
     * Sets the quantity of the row, kept within 1 and the smaller of MAX_LIMIT_OF_PRODUCT and the
     * stock, and works the totals out again.
     */
    public void selectQuantity(int position, Integer qty) {
        // E.g. limit 5, stock 3 and a request of 4 give quantity 3; a request of 0 gives 1, and
        // with stock 0 the quantity still ends up 1.
        int max = Math.min(Constants.MAX_LIMIT_OF_PRODUCT, Container.checkAvailableInventoryResponseModel.getAvailbleStockCount());
        int quantity = Math.max(1, Math.min(qty, max));
        // A negative position falls back to the single row 0.
        SalesOrderCustomerModel item = items.get(Math.max(position, 0));
        // Only a real change refreshes the row and reprices delivery, so picking the same quantity
        // again sends no request.
        boolean changed = item.getQuantity() == null || item.getQuantity() != quantity;
        item.setQuantity(quantity);
        // intValue drops the fraction: a unit price of 12.50 times 3 is 37.50, stored as 37.
        item.setAmount(item.getUnitPrice().multiply(BigDecimal.valueOf(quantity)).intValue());
        tv_price.setText("Price : " + Constants.CURRENCY + item.getAmount());
        if (cartAdapter != null && changed) {
            cartAdapter.notifyDataSetChanged();
            getDeliveryDetails();
        }
    }

    private void getDeliveryDetails() {
        // Cleared first so checkout stays blocked until the reply for this address and amount
        // arrives, and stays blocked when no address is chosen.
        Container.deliveryDetailsResponse = null;
        if (Container.selectedAddress.getId() != 0) {
            // Sends the amount that selectQuantity just set, so the quote follows the current
            // quantity.
            new BaseActivity.AsyncCall<HttpResponseMessage>().start(responseInterface, "GetDeliveryDetails", apiService.GetDeliveryDetails(Container.selectedAddress.getId(), Container.salesOrderCustomerModel.getAmount(), false, Authentication.getCookie()));
        }
    }

    @Override
    public void onTaskFinish(String entityName, HttpResponseMessage responseMessage) {
        if (entityName.equals("GetDeliveryDetails")) {
            // Replaces the null set by getDeliveryDetails, which unblocks checkout.
            Container.deliveryDetailsResponse = (DeliveryDetailsResponse) responseMessage.getResult();
            SalesOrderCustomerModel order = Container.salesOrderCustomerModel;
            BigDecimal charge = Container.deliveryDetailsResponse.getDeliveryCharge();
            order.setDeliveryCharge(charge);
            order.setDeliveryAddressId(Container.selectedAddress.getId());
            // Item amount plus delivery charge: 37 plus 15.00 gives 52.00.
            order.setSaleAmount(BigDecimal.valueOf(order.getAmount()).add(charge));
            // Every order that passes through here is set to wallet payment.
            order.setPaymentType(new PaymentTypeEnum().getWallet());
            order.setMobileNumber(Container.customerModel.getMobileNumber());
            tv_deliveryCharge.setText("Delivery charge : " + Constants.CURRENCY + charge);
            // Keeps the first ten characters of the server's date; a shorter string throws, and
            // AsyncCall reports it as a technical problem.
            tv_deliveryDate.setText("Expected delivery : " + Container.deliveryDetailsResponse.getExpectedDeliveryDate().substring(0, 10));
            tv_total.setText("Total : " + Constants.CURRENCY + order.getSaleAmount());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            case R.id.tv_changeAddress:
                intentTo(AddressListActivity.class);
                break;
            case R.id.btn_checkout:
                // Null means no address, a fetch still pending, or one that failed.
                if (Container.deliveryDetailsResponse == null) {
                    showSnackbar(btn_checkout, "Please choose a delivery address");
                } else {
                    // PaymentActivity receives "Product" under Constants.TOKEN.
                    intentWithExtra(PaymentActivity.class, "Product");
                }
                break;
        }
    }
}
