/*
 * Runs a drill-down product catalogue screen. One list shows the children of the current level,
 * taken from the shared Container, and a horizontal breadcrumb list (adapterProductsFlow) records
 * the path of categories opened. Taps coming back from the adapters land in onClickCalled and
 * onClickFlowItem, which re-run setCatalogueData for the chosen node and extend or trim the
 * breadcrumb. Picking a leaf stores it in Container.selectedProductMenu and reveals the done/go
 * controls, whose click routes by the top-level parent name in selectedParent. init must run
 * before setCatalogueData, which uses the views it looks up.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.RecyclerAdapter;
import com.fenmetor.Vistapaysmart.Adapters.RecyclerAdapter_flow;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends BaseActivity implements BaseInterface {
    TextView tv_leftIcon, tv_homeIcon, tv_done, tv_comingSoonIcon;
    RecyclerView rv_product, rv_productflow;
    RecyclerAdapter recyclerAdapter_product;
    RecyclerAdapter_flow recyclerAdapter_productFlow;
    LinearLayoutManager mLayoutManager_product, mLayoutManager_flow;
    /**
     * Breadcrumb list handed to the flow adapter by reference, so it is always changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    List<ProductModel> adapterProductsFlow = new ArrayList<ProductModel>();

    Button btn_salesGo;
    String selectedProduct = "";
    LinearLayout ll_products, ll_comingSoon;
    /**
     * Holds the name of the last root item (null parent id) shown; only setCatalogueData writes
     * it, and onClick routes on it.
     */
    public String selectedParent = "";
    /**
     * Static so it can be read without an instance; set to "Airtime" just before RechargeActivity
     * is opened.
     */
    public static String selectedType = "";
    ScrollView sv_sales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        init();
        // The root level is always shown first; a Token extra equal (ignoring case) to one of
        // three names then replaces it with the remembered Container.selectedParentProduct.
        setCatalogueData(null);
        if (getIntent().hasExtra("Token")) {
            if (getIntent().getStringExtra("Token").equalsIgnoreCase("Stationery")) {
                setCatalogueData(Container.selectedParentProduct);
            } else if (getIntent().getStringExtra("Token").equalsIgnoreCase("VistaPackage")) {
                setCatalogueData(Container.selectedParentProduct);
            } else if (getIntent().getStringExtra("Token").equalsIgnoreCase("Groceries")) {
                setCatalogueData(Container.selectedParentProduct);
            }
        }
    }

    @Override
    public void init() {

        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);

        tv_homeIcon = (TextView) findViewById(R.id.tv_homeIcon);
        tv_homeIcon.setTypeface(faFont);
        tv_homeIcon.setOnClickListener(this);
        tv_done = (TextView) findViewById(R.id.tv_done);
        tv_done.setOnClickListener(this);
        tv_done.setTypeface(faFont);
        rv_product = (RecyclerView) findViewById(R.id.rv_product);
        mLayoutManager_product = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        // MainActivity.isList picks a single-column list or a two-column grid for the product
        // list.
        rv_product.setLayoutManager(MainActivity.isList ? (new LinearLayoutManager(SalesActivity.this)) : (new GridLayoutManager(SalesActivity.this, 2)));
        ll_products = (LinearLayout) findViewById(R.id.ll_products);
        rv_productflow = (RecyclerView) findViewById(R.id.rv_productflow);
        mLayoutManager_flow = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_productflow.setLayoutManager(mLayoutManager_flow);
        recyclerAdapter_productFlow = new RecyclerAdapter_flow(SalesActivity.this, adapterProductsFlow, "SalesActivity");
        rv_productflow.setAdapter(recyclerAdapter_productFlow);
        tv_comingSoonIcon = (TextView) findViewById(R.id.tv_comingSoonIcon);
        tv_comingSoonIcon.setTypeface(faFont);
        sv_sales = (ScrollView) findViewById(R.id.sv_sales);
        // Both panels stay hidden until setCatalogueData decides which one has content.
        sv_sales.setVisibility(View.GONE);

        ll_comingSoon = (LinearLayout) findViewById(R.id.ll_comingSoon);
        ll_comingSoon.setVisibility(View.GONE);
        btn_salesGo = (Button) findViewById(R.id.btn_salesGo);
        btn_salesGo.setOnClickListener(this);
        // The go button stays hidden until a leaf item is chosen in onClickCalled.
        btn_salesGo.setVisibility(View.GONE);
    }

    /**
     * With a null item the root Container.products are listed, otherwise the item's direct
     * children. Each listed node gets its hasChilds flag refreshed so onClickCalled and
     * onClickFlowItem can tell branches from leaves; a root product whose sub-product list is null
     * keeps whatever flag it already had. Any exception is passed to handleException and leaves
     * the views as they were.
     */
    private void setCatalogueData(ProductModel item) {
        try {
            List<ProductModel> adapterProducts = new ArrayList<>();
            if (item == null) {
                for (int i = 0; i < Container.products.size(); i++) {
                    ProductModel catalogueProductMenuDto = Container.products.get(i);
                    if (catalogueProductMenuDto.getSubProducts() != null) {
                        if (catalogueProductMenuDto.getSubProducts().size() > 0)
                            catalogueProductMenuDto.setHasChilds(true);
                        else
                            catalogueProductMenuDto.setHasChilds(false);
                    }
                    adapterProducts.add(catalogueProductMenuDto);
                }
            } else {
                if (item.getSubProducts() != null && item.getSubProducts().size() > 0) {
                    for (int i = 0; i < item.getSubProducts().size(); i++) {
                        ProductModel catalogueProductMenuDto = item.getSubProducts().get(i);
                        if (catalogueProductMenuDto.getSubProducts() != null && catalogueProductMenuDto.getSubProducts().size() > 0)
                            catalogueProductMenuDto.setHasChilds(true);
                        else
                            catalogueProductMenuDto.setHasChilds(false);
                        adapterProducts.add(catalogueProductMenuDto);
                    }
                }
                // Only root nodes update the remembered parent, so deeper levels keep the
                // top-level category chosen earlier and onClick still routes by it.
                if (item.getParentId() == null) {
                    selectedParent = item.getName();
                    Container.selectedParentProduct = item;
                }
            }
            // An empty level, such as a branch with no children, swaps the list for the
            // coming-soon panel.
            if (adapterProducts.size() > 0) {
                ll_comingSoon.setVisibility(View.GONE);
                sv_sales.setVisibility(View.VISIBLE);
                recyclerAdapter_product = new RecyclerAdapter(SalesActivity.this, adapterProducts);
                rv_product.setAdapter(recyclerAdapter_product);
                // The slide-in runs on each refresh, so every drill-down step animates.
                ll_products.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_right));

            } else {
                sv_sales.setVisibility(View.GONE);
                ll_comingSoon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            handleException(getApplicationContext(), "setCatalogueData", e);
        }
    }

    /**
     * Case-insensitive name match that stops at the first hit; an empty list gives false.
     */
    public boolean isItemPresent(List<ProductModel> list, String name) {
        boolean isPresent = false;
        for (ProductModel entry : list) {
            if (entry.getName().equalsIgnoreCase(name)) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Only branch entries react. Entries 0 through pos are kept and later ones dropped, then that
     * entry's children are shown; for example, with flow [A, B, C], tapping B at pos 1 leaves [A,
     * B] and lists B's children. pos must be below the list size.
     */
    public void onClickFlowItem(ProductModel item, int pos) {
        if (item.hasChilds) {
            List<ProductModel> tempList = new ArrayList<>();
            for (int i = 0; i <= pos; i++) {
                tempList.add(adapterProductsFlow.get(i));
            }
            // The copy is needed because the kept prefix is rebuilt into the same list the adapter
            // holds.
            adapterProductsFlow.clear();
            adapterProductsFlow.addAll(tempList);
            setCatalogueData(item);
            recyclerAdapter_productFlow.notifyDataSetChanged();
            tv_done.setVisibility(View.GONE);
            btn_salesGo.setVisibility(View.GONE);
        }
    }

    /**
     * A leaf is recorded as the selection and the done/go controls slide in with the view scrolled
     * to the bottom. A branch opens its children and updates the breadcrumb, and any earlier leaf
     * controls are hidden again.
     */
    public void onClickCalled(ProductModel item) {

        if (!item.hasChilds) {
            Container.selectedProductMenu = item;
            tv_done.setVisibility(View.VISIBLE);
            btn_salesGo.setVisibility(View.VISIBLE);
            btn_salesGo.requestFocus();
            sv_sales.fullScroll(ScrollView.FOCUS_DOWN);
            tv_done.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_left));
            btn_salesGo.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_left));

        } else {
            setCatalogueData(item);
            // selectedCatalogue is a field inherited from BaseActivity.
            selectedCatalogue = item.getName();
            // A root item starts a new path with itself as the only entry; deeper items are
            // appended.
            if (item.getParentId() == null) {
                adapterProductsFlow.clear();
                adapterProductsFlow.add(item);
            } else {
                // Matching by name keeps a repeated tap on the same category from adding it to the
                // breadcrumb twice.
                if (!isItemPresent(adapterProductsFlow, item.getName())) {
                    adapterProductsFlow.add(item);
                }
            }
            recyclerAdapter_productFlow.notifyDataSetChanged();
            tv_done.setVisibility(View.GONE);
            btn_salesGo.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            // Home clears the breadcrumb and goes back to the root level; selectedParent keeps its
            // last value.
            case R.id.tv_homeIcon:
                adapterProductsFlow.clear();
                recyclerAdapter_productFlow.notifyDataSetChanged();
                tv_done.setVisibility(View.GONE);
                btn_salesGo.setVisibility(View.GONE);
                setCatalogueData(null);
                break;
            case R.id.tv_done:
            // Done and go share the same routing.
            case R.id.btn_salesGo:
                // Lower-casing before contains means any parent name holding "air" in any case,
                // such as "Airtime", opens RechargeActivity; Stationery and VistaPackage open
                // product details, and any other name only shows the coming-soon snackbar.
                if (selectedParent.toLowerCase().contains("air")) {
                    selectedType = "Airtime";
                    intentTo(RechargeActivity.class);
                } else if (selectedParent.equalsIgnoreCase("Stationery")) {
                    intentTo(ProductDetailsActivity.class);
                } else if (selectedParent.equalsIgnoreCase("VistaPackage")) {
                    intentTo(ProductDetailsActivity.class);
                } else
                    showSnackbar(btn_salesGo, getResources().getString(R.string.comingSoon___));
                break;
        }
    }
}
