/*
 * Shows the product held in Container.selectedProductMenu, lets the user pick a quantity, and
 * passes an order line to the cart screen. onCreate binds views in init and starts an asynchronous
 * stock check. That check writes Container.checkAvailableInventoryResponseModel and may disable
 * the add-to-cart button. setdata then fills the images, the text and the prices. Plus and minus
 * clicks change the qty field, and setPrice redraws the three price texts. Add to cart builds a
 * new Container.salesOrderCustomerModel from the unit price and qty, then opens CartActivity.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.ProductImagesAdapter;
import com.fenmetor.Vistapaysmart.Models.Inventory.CheckAvailableInventoryRequestModel;
import com.fenmetor.Vistapaysmart.Models.Inventory.CheckAvailableInventoryResponseModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Constants;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsActivity extends BaseActivity implements BaseInterface {

    TextView tv_leftIcon, tv_title, tv_stockMsg, tv_productName, tv_youSave, tv_actualPrice,
            tv_offerPrice, tv_minusIcon, tv_qty, tv_plusIcon, tv_about, tv_miniDescription;
    RecyclerView rv_productImages, rv_similarProducts, rv_moreByProvider;
    Button btn_addToWishList, btn_addToCart;
    RecyclerView.LayoutManager mLayoutManager_product, mLayoutManager_similar, mLayoutManager_provider;
    /**
     * Starts at 1. The minus handler never takes it below 1, and the plus handler sets no upper
     * bound.
     */
    int qty = 1;
    ProductImagesAdapter productImagesAdapter_similar;

    TextView tv_size,tv_ourPrice,tv_MRP,tv_providerName,tv_checkout;
    LinearLayout ll_checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_details);

        init();
        // The reply arrives later on the callback. So the stock message and the button state can
        // change after setdata has already drawn the prices.
        CheckAvailableInventory(new CheckAvailableInventoryRequestModel(
                Constants.MAX_LIMIT_OF_PRODUCT, Container.selectedProductMenu.getId()));

        setdata();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Product Details");
        rv_productImages = (RecyclerView) findViewById(R.id.rv_productImages);
        tv_stockMsg = (TextView) findViewById(R.id.tv_stockMsg);
        tv_youSave = (TextView) findViewById(R.id.tv_youSave);
        btn_addToWishList = (Button) findViewById(R.id.btn_addToWishList);
        btn_addToCart = (Button) findViewById(R.id.btn_addToCart);
        btn_addToCart.setOnClickListener(this);
        btn_addToWishList.setOnClickListener(this);
        tv_actualPrice = (TextView) findViewById(R.id.tv_actualPrice);
        tv_offerPrice = (TextView) findViewById(R.id.tv_offerPrice);
        tv_plusIcon = (TextView) findViewById(R.id.tv_plusIcon);
        tv_plusIcon.setTypeface(faFont);
        tv_plusIcon.setOnClickListener(this);
        tv_minusIcon = (TextView) findViewById(R.id.tv_minusIcon);
        tv_minusIcon.setTypeface(faFont);
        tv_minusIcon.setOnClickListener(this);
        tv_qty = (TextView) findViewById(R.id.tv_qty);
        tv_productName = (TextView) findViewById(R.id.tv_productName);
        tv_about = (TextView) findViewById(R.id.tv_about);
        tv_miniDescription = (TextView) findViewById(R.id.tv_miniDescription);

    }

    public void CheckAvailableInventory(final CheckAvailableInventoryRequestModel checkAvailableInventoryRequestModel) {
        try {
            // The shared model is reset before the call. When the reply is not 200 or carries no
            // result, the stock-count test in onResponse reads this fresh object and not one left
            // from an earlier product.
            Container.checkAvailableInventoryResponseModel = new CheckAvailableInventoryResponseModel();

            if (!pd.isShowing()) {
                pd.show();
            }

            Call<HttpResponseMessage<CheckAvailableInventoryResponseModel>> mService = apiService.CheckAvailableInventory(checkAvailableInventoryRequestModel, Authentication.getCookie());

            mService.enqueue(new Callback<HttpResponseMessage<CheckAvailableInventoryResponseModel>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<CheckAvailableInventoryResponseModel>> call, Response<HttpResponseMessage<CheckAvailableInventoryResponseModel>> response) {

                    try {
                        if (response.code() != 200) {

                            handleResultCode(getApplicationContext(), "CheckAvailableInventory", response);

                        } else {

                            if (response.body() != null) {

                                if (response.body().getResult() != null) {

                                    // The server result replaces the shared model. The message is
                                    // shown only when it is non-null; otherwise tv_stockMsg keeps
                                    // its layout text.
                                    Container.checkAvailableInventoryResponseModel = response.body().getResult();

                                    if (Container.checkAvailableInventoryResponseModel.getMessage() != null) {
                                        tv_stockMsg.setText(Container.checkAvailableInventoryResponseModel.getMessage());
                                    }
                                }
                            }
                        }

                        // This test runs for every reply that reaches here, including non-200
                        // ones. A count of 0 or less disables add to cart, and nothing in this
                        // class enables it again.
                        if (Container.checkAvailableInventoryResponseModel.getAvailbleStockCount() < 1) {
                            btn_addToCart.setEnabled(false);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "CheckAvailableInventory", e);
                    }

                    // This sits after the catch, so the dialog is also dismissed when handling the
                    // reply throws.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<CheckAvailableInventoryResponseModel>> call, Throwable t) {
                    call.cancel();

                    handleTthrowable(getApplicationContext(), "CheckAvailableInventory", t);
                }
            });

        } catch (Exception ex) {
            handleException(getApplicationContext(), "CheckAvailableInventory", ex);
        }

    }

    private void setdata() {

        // The image strip is set up only for a non-empty list. With null or no images the
        // RecyclerView keeps its layout visibility.
        if (Container.selectedProductMenu.getProductImages() != null && Container.selectedProductMenu.getProductImages().size() > 0) {
            mLayoutManager_product = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rv_productImages.setLayoutManager(mLayoutManager_product);
            rv_productImages.setItemAnimator(new DefaultItemAnimator());
            rv_productImages.setAdapter(new ProductImagesAdapter(ProductDetailsActivity.this, Container.selectedProductMenu.getProductImages()));
            rv_productImages.setVisibility(View.VISIBLE);
        }

        tv_productName.setText(Container.selectedProductMenu.getName());

        // The strike-through flag is ORed into the existing flags, so other paint flags on the
        // view are kept.
        tv_actualPrice.setPaintFlags(tv_actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_about.setText(Container.selectedProductMenu.getMainDescription());

        tv_miniDescription.setText(Container.selectedProductMenu.getMiniDescription());

        setPrice(qty);

    }

    /**
     * The prices are derived from the product value and not read from the product data. The
     * struck-through price is value plus 30 percent, and the saving is that 30 percent, each times
     * Qty. For example, value 100 and Qty 2 give an offer of 200, an actual of (100 + 3000 / 100)
     * * 2 = 260, and a saving of 30 * 2 = 60.
     */
    private void setPrice(int Qty) {
        tv_offerPrice.setText(Constants.CURRENCY + String.valueOf(Container.selectedProductMenu.getValue() * Qty));

        tv_actualPrice.setText(Constants.CURRENCY + String.valueOf((Container.selectedProductMenu.getValue() +
                (Container.selectedProductMenu.getValue() * 30) / 100)
                * Qty));

        tv_youSave.setText("Save "
                + Constants.CURRENCY
                + String.valueOf((Container.selectedProductMenu.getValue() * 30) / 100 * Qty)
                + " (30% off)");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addToCart:
                // Each click builds a new model, which replaces any earlier cart line held in
                // Container.
                Container.salesOrderCustomerModel = new SalesOrderCustomerModel();

                Container.salesOrderCustomerModel.setUnitPrice(BigDecimal.valueOf
                        (Container.
                                selectedProductMenu
                                .
                                        getValue()));

                Container.salesOrderCustomerModel.setOperatorCode(null);
                Container.salesOrderCustomerModel.setCircleCode(null);


                Container.salesOrderCustomerModel.setQuantity(qty);

                // intValue drops the fraction of unit price times qty. For example, 12.50 * 3 =
                // 37.50 becomes 37, and the sale amount on the next line is built from that
                // truncated amount.
                Container.salesOrderCustomerModel
                        .setAmount(
                                Container.salesOrderCustomerModel
                                        .getUnitPrice()
                                        .multiply(BigDecimal.valueOf(qty))
                                        .intValue()
                        );
                Container.salesOrderCustomerModel.setSaleAmount(BigDecimal.valueOf(Container.salesOrderCustomerModel.getAmount()));

                // Container.salesOrderCustomerModel must be fully set before this call, because it
                // is the state handed to CartActivity.
                intentTo(CartActivity.class);
                break;

            case R.id.tv_leftIcon:
                onBackPressed();
                break;

            case R.id.tv_minusIcon:
                // This guard keeps qty at 1 or more; at 1 a minus click changes nothing.
                if (qty > 1) {
                    qty--;
                    tv_qty.setText(String.valueOf(qty));
                    setPrice(qty);
                }
                break;

            case R.id.tv_plusIcon:
                qty++;
                tv_qty.setText(String.valueOf(qty));
                setPrice(qty);
                break;

        }
    }
}
