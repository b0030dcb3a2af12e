/*
 * Shows a sales report as a list, filtered by a reporting period picked in one spinner and by a
 * product picked from a drill-down product spinner, and lets the user download the same report as
 * a file. The intent extra "Token" sets reportType, which also sets the action bar colour and
 * title. Each period or product choice builds a ReportRequest from reportType, productId and the
 * selected period id, and getSales refills the shared sales list shown in lv_salesByEntity.
 * Picking a product that has sub-products refills ProductFilters through setchilds and adds it to
 * adapterProductsFlow, a horizontal breadcrumb that onClickFlowItem trims to step back up. init
 * must run before setchilds, because setchilds uses the views and adapter that init creates.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.RecyclerAdapter_flow;
import com.fenmetor.Vistapaysmart.Adapters.SalesAdapter;
import com.fenmetor.Vistapaysmart.Models.EOD.ReportRequest;
import com.fenmetor.Vistapaysmart.Models.Sales.DeviceEntitySalesReportResponseDto;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both spinners send their choices to onItemSelected, which tells them apart by the parent view
 * id; icon and date clicks reach onClick through the listeners registered in init.
 */
public class SalesReportByProduct extends BaseActivity implements BaseInterface ,AdapterView.OnItemSelectedListener{
    TextView tv_leftIcon,tv_title,filterIcon,tv_endDateIcon,tv_startDateIcon,tv_calendarIcon,tv_productIcon,
            tv_downloadIcon,tv_refreshItems;
    TextView tv_endDate,tv_startDate;
    private DatePickerDialog dpd_endDate,dpd_startDate;
    LinearLayout ll_filter,ll_dateRange,ll_productsFilter,ll_childsSpinner;
    Spinner spinner_filterByDate,spinner_filterByproduct;
    ListView lv_salesByEntity;
    RelativeLayout rl_actionbar;
    /**
     * Cleared whenever a new filter is chosen, so old rows disappear before the server answers;
     * only getSales fills it again.
     */
    List<DeviceEntitySalesReportResponseDto> sales = new ArrayList<>();
    /**
     * Starts true, so the first filterIcon click hides ll_filter and the next one shows it again.
     */
    public Boolean isll_filterVisible = true;
    Boolean isDateRange;
    Date startDate,endDate;
    /**
     * Holds the Container.PeriodType names in the same order, so a position in the period spinner
     * can index PeriodType directly.
     */
    List<String> DateFilter = new ArrayList<>();
    /**
     * Parallel to the entries of spinner_filterByproduct; index 0 is always a "Select" placeholder
     * with id 0, so real products start at position 1.
     */
    List<ProductModel> ProductFilters = new ArrayList<>();
    RecyclerView rv_productflow;
    LinearLayoutManager mLayoutManager_flow;
    RecyclerAdapter_flow recyclerAdapter_productFlow;
    /**
     * reportType stays 0 unless the Token extra matches; productId 0 means no product has been
     * chosen yet.
     */
    int reportType = 0,entityId = 0,productId = 0;


    /**
     * Index 0 is the top-level product chosen in the spinner; each later entry is a nested product
     * with sub-products that was chosen under it.
     */
    List<ProductModel> adapterProductsFlow = new ArrayList<>(); // .. Including only the Products in flow recyclerview.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report_by_product);
        init();

        // With no Token extra or an unmatched value, reportType stays 0 and the action bar keeps
        // the colour and title from the layout.
        if(getIntent().hasExtra("Token")){
            if (getIntent().getStringExtra("Token").equalsIgnoreCase("Product")){
                reportType = 2;
                rl_actionbar.setBackgroundColor(getResources().getColor(R.color.salesbyproducts));
                tv_title.setText(getResources().getString(R.string.salesByProduct_title));
            }
            else if (getIntent().getStringExtra("Token").equalsIgnoreCase("Entity")){
                reportType = 1;
                rl_actionbar.setBackgroundColor(getResources().getColor(R.color.salesbyEntity));
                tv_title.setText(getResources().getString(R.string.salesByEntity_title));
            }
        }
        // Container.loginResponse must already hold the signed-in user when this activity starts.
        entityId = Container.loginResponse.getUser().getId();
        // Setting the period spinner's adapter makes Android report its first item as selected
        // once laid out, which triggers the first getSales call with productId 0.
        setFilterListData();
        setchilds(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground; it pairs with the zoom_out animation played
        // before leaving through the back icon.
        animate(lv_salesByEntity,R.anim.zoom_in);
    }

    /**
     * The order of DateFilter must match Container.PeriodType, because onItemSelected and
     * showDownloadPopup index PeriodType by the spinner position.
     */
    private void setFilterListData(){
        DateFilter.clear();
        for (BaseModel reportAttributeDto:Container.PeriodType){
            DateFilter.add(reportAttributeDto.getName());
        }
        spinner_filterByDate.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,android.R.id.text1,DateFilter));
    }

    /**
     * Rebuilds the product spinner. With null it resets to the top level: it clears the rows,
     * productId and breadcrumb and lists every product in Container.products. With an item it
     * lists that item's direct sub-products, or only those that have their own sub-products when
     * reportType is 1. Each listed product gets its hasChilds flag set from its sub-product list,
     * so onItemSelected can branch on it without checking again.
     */
    private void setchilds(ProductModel item){
        ProductFilters.clear();
        List<String> ProductList = new ArrayList<>();
        // The placeholder keeps position 0 mapped to no product, and onItemSelected ignores
        // position 0.
        ProductFilters.add(new ProductModel(0,"Select"));
        ProductList.add("Select");

        if (item == null){
            sales.clear();
            lv_salesByEntity.invalidateViews();
            productId = 0;
            adapterProductsFlow.clear();
            recyclerAdapter_productFlow.notifyDataSetChanged();

            // At the top level every product is listed whatever the report type, unlike the nested
            // branch below.
            for (int i = 0; i< Container.products.size(); i++){

                ProductModel catalogueProductMenuDto = Container.products.get(i);
                if (catalogueProductMenuDto.getSubProducts() != null && catalogueProductMenuDto.getSubProducts().size()>0){
                    catalogueProductMenuDto.setHasChilds(true);
                }else {
                    catalogueProductMenuDto.setHasChilds(false);
                }
                ProductFilters.add(catalogueProductMenuDto);
                ProductList.add(catalogueProductMenuDto.getName());
            }
        }
        else {

            // Callers pass an item here only after checking its hasChilds flag.
            if (item.getSubProducts().size()>0){

                for (int i=0;i<item.getSubProducts().size();i++){
                    ProductModel catalogueProductMenuDto = item.getSubProducts().get(i);
                    if (catalogueProductMenuDto.getSubProducts() != null && catalogueProductMenuDto.getSubProducts().size()>0){
                        catalogueProductMenuDto.setHasChilds(true);
                    }else {
                        catalogueProductMenuDto.setHasChilds(false);
                    }
                    if(reportType == 1){
                        // ..entity wise report lists only items that have sub-products
                        if (catalogueProductMenuDto.getSubProducts() != null && catalogueProductMenuDto.getSubProducts().size()>0){
                            ProductFilters.add(catalogueProductMenuDto);
                            ProductList.add(catalogueProductMenuDto.getName());
                        }

                    }else {
                        ProductFilters.add(catalogueProductMenuDto);
                        ProductList.add(catalogueProductMenuDto.getName());
                    }

                }
            }

        }
        // A size above 1 means at least one real choice besides "Select". For example, in an
        // entity report an item whose sub-products are all leaves leaves only the placeholder, so
        // the child spinner row is hidden.
        if (ProductFilters.size() > 1){
            spinner_filterByproduct.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,android.R.id.text1,ProductList));
            ll_childsSpinner.setVisibility(View.VISIBLE);
        }else {
            ll_childsSpinner.setVisibility(View.GONE);
        }
    }


    @Override
    public void init() {
        tv_leftIcon= findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);

        lv_salesByEntity = findViewById(R.id.lv_salesByEntity);

        filterIcon = findViewById(R.id.filterIcon);
        filterIcon.setTypeface(faFont);
        filterIcon.setOnClickListener(this);

        ll_filter = findViewById(R.id.ll_filter);
        ll_dateRange = findViewById(R.id.ll_dateRange);
        // The date range row starts hidden, and each period spinner selection hides it again.
        ll_dateRange.setVisibility(View.GONE);

        tv_startDateIcon = findViewById(R.id.tv_startDateIcon);
        tv_startDateIcon.setTypeface(faFont);
        tv_endDateIcon = findViewById(R.id.tv_endDateIcon);
        tv_endDateIcon.setTypeface(faFont);
        tv_startDate = findViewById(R.id.tv_startDate);
        tv_startDate.setOnClickListener(this);
        tv_endDate = findViewById(R.id.tv_endDate);
        tv_endDate.setOnClickListener(this);

        tv_calendarIcon = findViewById(R.id.tv_calendarIcon);
        tv_calendarIcon.setTypeface(faFont);

        tv_productIcon = findViewById(R.id.tv_productIcon);
        tv_productIcon.setTypeface(faFont);


        spinner_filterByDate = findViewById(R.id.spinner_filterByDate);
        spinner_filterByDate.setOnItemSelectedListener(this);
        spinner_filterByproduct = findViewById(R.id.spinner_filterByproduct);
        spinner_filterByproduct.setOnItemSelectedListener(this);


        rl_actionbar = findViewById(R.id.rl_actionbar);

        rv_productflow = findViewById(R.id.rv_productflow);
        // A horizontal layout makes the breadcrumb read from left to right, top-level product
        // first.
        mLayoutManager_flow = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false);
        rv_productflow.setLayoutManager(mLayoutManager_flow);

        // adapterProductsFlow is passed here and later changed in place with clear, add and
        // addAll, each followed by notifyDataSetChanged.
        recyclerAdapter_productFlow = new RecyclerAdapter_flow(SalesReportByProduct.this,adapterProductsFlow,"SalesReport");
        rv_productflow.setAdapter(recyclerAdapter_productFlow);

        tv_refreshItems = findViewById(R.id.tv_refreshItems);
        tv_refreshItems.setTypeface(faFont);
        tv_refreshItems.setOnClickListener(this);

        tv_downloadIcon = findViewById(R.id.tv_downloadIcon);
        tv_downloadIcon.setTypeface(faFont);
        tv_downloadIcon.setOnClickListener(this);

        ll_productsFilter = findViewById(R.id.ll_productsFilter);

        ll_childsSpinner = findViewById(R.id.ll_childsSpinner);


    }


    /**
     * Shows the progress dialog unless it is already showing, then sends the request
     * asynchronously with the session cookie. On a 200 reply it replaces the sales rows; any other
     * code goes to handleResultCode. The dialog is closed after the reply has been handled.
     */
    private void getSales(ReportRequest reportRequest){

        if (! pd.isShowing()){
            pd.show();
        }
        Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> mService = apiService.getsales(reportRequest,Authentication.getCookie());

        try {
            mService.enqueue(new Callback<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> call, Response<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> response) {

                    try{
                        if(response.code() == 200){
                            sales.clear();
                            lv_salesByEntity.invalidateViews();
                            // A null or empty result leaves the list cleared, so no rows appear
                            // for that filter.
                            if(response.body() != null && response.body().getResult() !=null && response.body().getResult().size() > 0){
                                sales.addAll(response.body().getResult());
                                // A new SalesAdapter is attached for each non-empty result,
                                // wrapping the sales list.
                                lv_salesByEntity.setAdapter(new SalesAdapter(SalesReportByProduct.this,R.layout.sales_adapter_item,sales));
                                lv_salesByEntity.invalidateViews();
                            }
                        }else {
                           handleResultCode(getApplicationContext(),"getsales",response);
                        }
                    }
                    catch (Exception e){
                        handleException(getApplicationContext(),"getsales",e);
                    }
                    // This runs after the try/catch, so the dialog also closes when handling the
                    // reply throws.
                    if (pd.isShowing()){
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> call, Throwable t) {
                    // The failure is passed to the shared throwable handler with the "getsales"
                    // label.
                    call.cancel();
                    handleTthrowable(getApplicationContext(),"getsales",t);
                }
            });
        }catch (Exception e){
            handleException(getApplicationContext(),"getsales",e);

        }
    }



    /**
     * Sends the same kind of request as getSales, then passes the reply's raw bytes to saveFile
     * with the request's report format and the "Sale" name. The popup calls it with 2 or 1 as the
     * third ReportRequest argument.
     */
    private void getSalesPrint(final ReportRequest reportRequest){

       try {
           if (! pd.isShowing()){
               pd.show();
           }
           Call<ResponseBody> mService = apiService.getsalesPrintRequest(reportRequest, Authentication.getCookie());

           mService.enqueue(new Callback<ResponseBody>() {
               @Override
               public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                   if(response.code() == 200){
                       try{
                           if(response.body() != null){
                               Base64.decode(response.body().toString(), Base64.DEFAULT);
                               // bytes() reads the whole body into memory, and an OkHttp response
                               // body can be consumed only once.
                               saveFile(SalesReportByProduct.this, response.body().bytes(),reportRequest.getReportFormat(),"Sale");
                           }
                       }catch (Exception e){
                           handleException(getApplicationContext(),"getsalesPrintRequest",e);
                       }
                   }else {
                      handleResultCode(getApplicationContext(),"getsalesPrintRequest",response);
                   }

                   if (pd.isShowing()){
                       pd.dismiss();
                   }
               }

               @Override
               public void onFailure(Call<ResponseBody> call, Throwable t) {
                   call.cancel();
                   handleTthrowable(getApplicationContext(),"getsalesPrintRequest",t);
               }
           });
       }catch (Exception e){
           handleException(getApplicationContext(),"getsalesPrintRequest",e);

       }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_leftIcon:{
                // The back navigation is delayed by slide_animation_duration so the zoom_out
                // animation can finish before the activity closes.
                animate(lv_salesByEntity,R.anim.zoom_out);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      onBackPressed();
                    }
                },getResources().getInteger(R.integer.slide_animation_duration));
            }
            break;
            case R.id.filterIcon:
                if (isll_filterVisible){
                    ll_filter.setVisibility(View.GONE);
                }else {
                    ll_filter.setVisibility(View.VISIBLE);
                }
                // The flag is flipped after the visibility change, so it always describes the
                // state just applied.
                isll_filterVisible = !isll_filterVisible;
                break;
            case R.id.tv_startDate:
                dpd_startDate.show();
                break;
            case R.id.tv_endDate:
                dpd_endDate.show();
                break;
            case R.id.tv_downloadIcon:
                showDownloadPopup(v);
                break;
            case R.id.tv_refreshItems:
                // Returns to the top level: clears the breadcrumb, productId and rows. This does
                // not request sales itself, and the period spinner keeps its choice.
                setchilds(null);
                break;
        }
    }



    /**
     * Opens a small popup under the download icon, coloured by reportType. Because it is focusable
     * and outside-touchable, a tap outside closes it. Each option closes the popup first and then
     * requests a file for the current productId and selected period, or shows a network alert when
     * offline.
     */
    private void showDownloadPopup(final View v) {
        final View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.download_popup, null);
        final PopupWindow popup = new PopupWindow(getApplicationContext());
        popup.setContentView(layout);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        if(reportType == 2){
            layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.salesbyproducts));

        }else if(reportType == 1){
            layout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.salesbyEntity));

        }
        LinearLayout ll_excel, ll_pdf;
        ll_excel = layout.findViewById(R.id.ll_excel);
        ll_pdf = layout.findViewById(R.id.ll_pdf);
        TextView tv_excelIcon = layout.findViewById(R.id.tv_excelIcon);
        tv_excelIcon.setTypeface(faFont);
        TextView tv_pdfIcon = layout.findViewById(R.id.tv_pdfIcon);
        tv_pdfIcon.setTypeface(faFont);

        ll_excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (isConnected()) {
                    // The Excel and PDF options differ only in the third ReportRequest argument: 2
                    // here, 1 for PDF.
                    getSalesPrint(new ReportRequest(reportType,productId, 2, Container.PeriodType.get(spinner_filterByDate.getSelectedItemPosition()).getId()));
                }else {
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                }
            }
        });
        ll_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (isConnected()) {
                    getSalesPrint(new ReportRequest(reportType,productId, 1, Container.PeriodType.get(spinner_filterByDate.getSelectedItemPosition()).getId()));
                }else {
                    justAlert(getResources().getString(R.string.NETWORK_FAILURE));
                }
            }
        });

        // Anchors the popup just below the tapped download icon.
        popup.showAsDropDown(v);
    }

    /**
     * Compares names without regard to case and stops at the first match; an empty list gives
     * false. onItemSelected uses it to keep a reselected nested product from being added to the
     * breadcrumb twice.
     */
    public boolean isItemPresent(List<ProductModel> list, String itemName){
        boolean isPresent = false;
        for (ProductModel item : list){
            if (item.getName().equalsIgnoreCase(itemName)){
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }




    /**
     * Takes a breadcrumb product and its index in adapterProductsFlow. For a product with
     * sub-products it cuts the breadcrumb back to that index, inclusive. For example, with [A, B,
     * C] a tap on B at position 1 leaves [A, B], sets productId from B and lists B's sub-products
     * in the spinner. A tap on a leaf only clears the rows.
     */
    public void onClickFlowItem(ProductModel productModel, int position){
        sales.clear();
        lv_salesByEntity.invalidateViews();

        if (productModel.hasChilds){
            List<ProductModel> tempList = new ArrayList<>();

            // ..keep the flow up to the clicked item
            for (int i = 0; i<=position;i++){
                // position must lie within adapterProductsFlow, or get throws.
                tempList.add(adapterProductsFlow.get(i));
            }
            adapterProductsFlow.clear();
            adapterProductsFlow.addAll(tempList);
            // ..report on the clicked item, as choosing it in the spinner does
            productId = productModel.getSupplierId();
            setchilds(productModel);
            recyclerAdapter_productFlow.notifyDataSetChanged();

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        hideSoftKeyboard();
        if (isConnected()) {
            switch (parent.getId()) {
                case R.id.spinner_filterByDate:
                    ll_dateRange.setVisibility(View.GONE);
                    // The spinner position indexes PeriodType directly because DateFilter mirrors
                    // its order; the current productId carries over.
                    getSales(new ReportRequest(reportType,productId, 1, Container.PeriodType.get(position).getId()));
                    break;

                case R.id.spinner_filterByproduct:
                    if (position > 0) {
                        sales.clear();
                        lv_salesByEntity.invalidateViews();
                        // A null parentId marks a top-level product, which restarts the breadcrumb
                        // instead of extending it.
                        Integer parentid = ProductFilters.get(position).getParentId();
                        Boolean hasChilds = ProductFilters.get(position).getHasChilds();
                        // A product with sub-products becomes the current node: productId comes
                        // from its supplier id, and the spinner is refilled with its children. A
                        // leaf keeps the spinner as it is and uses its own id.
                        if (hasChilds){
                            productId = ProductFilters.get(position).getSupplierId();
                            if (parentid == null){
                                adapterProductsFlow.clear();
                                adapterProductsFlow.add(ProductFilters.get(position));
                            }else if (!isItemPresent(adapterProductsFlow,ProductFilters.get(position).getName())){
                                adapterProductsFlow.add(ProductFilters.get(position));
                            }
                            recyclerAdapter_productFlow.notifyDataSetChanged();
                            setchilds(ProductFilters.get(position));
                        }else {
                            productId = ProductFilters.get(position).getId();
                        }

                        // Top-level choices never fetch. An entity report fetches only for a
                        // nested product with sub-products; a product report fetches only for a
                        // nested leaf. For example, in a product report, choosing top-level A only
                        // lists A's children, and then choosing leaf A1 fetches with A1's id.
                        if(reportType == 1){
                            // ..entity wise report loads sales for nested items that have sub-products
                            if (parentid != null && hasChilds){
                                getSales(new ReportRequest(reportType,productId, 1, Container.PeriodType.get(spinner_filterByDate.getSelectedItemPosition()).getId()));
                            }

                        }else {
                                 if (parentid != null && ! hasChilds){
                                     getSales(new ReportRequest(reportType,productId, 1, Container.PeriodType.get(spinner_filterByDate.getSelectedItemPosition()).getId()));
                                 }
                        }
                    }
                    break;


            }
        }else {
            justAlert(getResources().getString(R.string.NETWORK_FAILURE));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
