/*
 * Shows the list of mileage descriptions fetched from the server, under a header of year, make,
 * model and variant read from the shared selection state. In the same creation pass it asks the
 * server for the MMCode of the selected vehicle and stores the first returned code on qqVehicle.
 * init must run before spinner_Mileage, because that request's callback uses the adapter and
 * scroll view that init assigns. The two requests are enqueued independently, so their callbacks
 * may arrive in either order. Each header tap clears the selections that depend on it and calls
 * intentTo for the earlier step; the year tap first opens a dialog of cached years.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Quote.Adapters.MileageTextviewAdapter;
import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.GetList.MMcodeResponce;
import com.fenmetor.Vistapaysmart.Quote.GetList.Request;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class MileageActivity extends BaseActivity implements View.OnClickListener {
    HorizontalScrollView horizontalScrollView;
    Button buttonmodel;
    TextView textViewvariantset;
    /**
     * Backing list of mileageTextviewAdapter, filled in place by the mileage callback so the
     * adapter picks up new rows after notifyDataSetChanged.
     */
    List<String> list_mileage = new ArrayList<>();
    /**
     * Year names for the header dialog; cleared on each tap so repeated taps do not pile up
     * duplicates.
     */
    List<String> list_year4 = new ArrayList<>();
    ListView listviewmileage;
    MileageTextviewAdapter mileageTextviewAdapter;
    ProgressDialog progressDialog;
    TextView tv_mileag_lefticon,tv_mileag_lefticon1,tv_mileag_lefticon3,tv_mileag_lefticon4,tv_mileag_lefticon5;
    ArrayAdapter<String> stringArrayAdapter;
    RelativeLayout relativeLayoutmileage,relativeLayoutheadermaliage;
    public static String selectedMileage;
    TextView tv_mileag_make,tv_mileag_year, tv_mileage_arrowback;
    TextView tv_mileag_model,tv_mileag_varient;
    TextView tv_mileag_homeicon;
    public static Typeface faFont,mdFont;
    /**
     * Static lists filled from network results: mileageList from the mileage response and year4
     * from Container.year when the year header is tapped.
     */
    public static List<YearResult> mileageList,year4;
    public static List<MMcodeResponce> MMcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_q);
        progressDialog = new ProgressDialog(this);

        // init has to come first: both requests' callbacks and the header texts below rely on
        // views and the adapter assigned there.
        init();
        spinner_Mileage();
        MMCode();

        // Header texts come from selections made on earlier screens; an empty selection shows as a
        // blank crumb.
        tv_mileag_year.setText(selectedYear);
        tv_mileag_make.setText(selectedMake);
        tv_mileag_model.setText(selectedModel);
        tv_mileag_varient.setText(selectedVariant);
    }

    public void init() {
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");

        listviewmileage = (ListView) findViewById(R.id.mileageListview);
        // The adapter wraps list_mileage itself, so appending to that list and notifying is enough
        // to refresh the rows.
        mileageTextviewAdapter = new MileageTextviewAdapter(this, R.layout.mileage_adapter_q, list_mileage);
        listviewmileage.setAdapter(mileageTextviewAdapter);
        tv_mileage_arrowback = (TextView) findViewById(R.id.tv_mileage_arrowback);
        tv_mileage_arrowback.setTypeface(mdFont);
        tv_mileage_arrowback.setOnClickListener(this);

        tv_mileag_homeicon = (TextView) findViewById(R.id.tv_mileage_home);
        tv_mileag_homeicon.setTypeface(faFont);
        tv_mileag_homeicon.setOnClickListener(this);

        tv_mileag_year = (TextView) findViewById(R.id.tv_year_mileage_headerview);
        tv_mileag_year.setOnClickListener(this);
        tv_mileag_make = (TextView) findViewById(R.id.tv_make_mileage_header);
        tv_mileag_make.setOnClickListener(this);
        tv_mileag_lefticon = (TextView) findViewById(R.id.tv_mileage_lefticon);
        tv_mileag_lefticon.setTypeface(faFont);
        tv_mileag_lefticon1 = (TextView) findViewById(R.id.tv_mileage_lefticon1);
        tv_mileag_lefticon1.setTypeface(faFont);
        tv_mileag_lefticon3 = (TextView) findViewById(R.id.tv_mileage_lefticon2);
        tv_mileag_lefticon3.setTypeface(faFont);
        tv_mileag_lefticon4 = (TextView) findViewById(R.id.tv_mileage_lefticon3);
        tv_mileag_lefticon4.setTypeface(faFont);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.Hsv_mileage_header);

        tv_mileag_model = (TextView) findViewById(R.id.tv_mileage_header_model);
        tv_mileag_model.setOnClickListener(this);
        tv_mileag_varient = (TextView) findViewById(R.id.tv_mileage_variant);
        tv_mileag_varient.setOnClickListener(this);
        tv_mileag_lefticon5 = (TextView) findViewById(R.id.tv_mileage_lefticon4);
        tv_mileag_lefticon5.setTypeface(faFont);

        // Scroll the header breadcrumb to its right end once it has been laid out
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(horizontalScrollView.FOCUS_RIGHT);
            }
        }, 3000);
    }
    @Override
    public void onBackPressed() {
        // Leaving by the back key clears the mileage choice in the shared state before the default
        // back handling runs.
        MileageID = "";
        super.onBackPressed();
    }
    private void spinner_Mileage() {
        // The breadcrumb stays hidden while loading and is made visible again only in the success
        // branch, so after a failure it remains hidden.
        horizontalScrollView.setVisibility(View.GONE);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        // A touch outside cannot dismiss the loading dialog, so it stays until the callback
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<Year> mService =
                apiService.getMileage();
        try {
            mService.enqueue(new retrofit2.Callback<Year>() {
                @Override
                public void onResponse(Call<Year> call, Response<Year> response) {
                    // A null body is turned into an HttpException and routed through onFailure, so
                    // the dialog and the error alert are handled on one path.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // The whole response is kept in Container.malige; only its result list feeds
                    // this screen.
                    Container.malige = response.body();
                    mileageList = Container.malige.getResult();

                    // Rows are appended; each description becomes one list row in server order.
                    for (int i = 0; i < mileageList.size(); i++) {
                        Log.i("year" + i, mileageList.get(i).getDescription());
                        list_mileage.add(mileageList.get(i).getDescription());
                    }
                    mileageTextviewAdapter.notifyDataSetChanged();
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    // The isShowing check lets both the success path and the failure path dismiss
                    // the dialog without depending on each other.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Year> call, Throwable t) {
                    call.cancel();
                    throwableAlert(t);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            // Only synchronous exceptions from enqueue land here; errors inside the callbacks
            // never reach this catch.
            throwableAlert(e);
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();

        }
    }
    private void MMCode() {
        // The request carries all four selections exactly as held, including empty strings.
        final Request request = new Request();
        request.setRegYear(selectedYear);
        request.setMake(selectedMake);
        request.setModel(selectedModel);
        request.setVariant(selectedVariant);

        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<List<MMcodeResponce>> mService = apiService.getmmcode(request);
        try {

            mService.enqueue(new retrofit2.Callback<List<MMcodeResponce>>() {
                @Override
                public void onResponse(Call<List<MMcodeResponce>> call, Response<List<MMcodeResponce>> response) {
                    try {
                        // Everything runs inside try: a null body or an empty list throws on
                        // get(0) and only produces the toast. With three entries returned, only
                        // the first one's MMCode is stored on qqVehicle.
                        Container.MMCODE = response.body();
                        MMcode = Container.MMCODE;
                        Log.i("MMCode", MMcode.get(0).getMMCode());
                        qqVehicle.setMMCode(MMcode.get(0).getMMCode());

                    } catch (Exception e) {
                        Toast.makeText(MileageActivity.this, "error occured", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<List<MMcodeResponce>> call, Throwable t) {
                    call.cancel();
                    throwableAlert(t);
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }
    @Override
    public void onClick(View v) {
        // Each header tap clears the selections below the tapped level: a make tap clears model,
        // variant and mileage but keeps year and make.
        switch (v.getId()) {
            case R.id.tv_make_mileage_header:
                selectedModel="";
                selectedVariant = "";
                MileageID = "";

                intentTo(MakeActivity.class);
                break;

            case R.id.tv_year_mileage_headerview:
                // The years come from the result cached in Container.year, not from a new request.
                year4 = Container.year.getResult();
                final AlertDialog alertbox = new AlertDialog.Builder(this).create();
                LayoutInflater inflater;
                inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom, null);
                final ListView listView = (ListView) layout.findViewById(R.id.listView1);
                list_year4.clear();
                // Each pass adds one name, re-sorts the list in descending string order and
                // attaches a fresh adapter; the last pass leaves the whole list sorted. For
                // example, 2019, 2021, 2020 ends as 2021, 2020, 2019. With no years, no adapter is
                // set and the dialog's list is empty.
                for (int i = 0; i < year4.size(); i++) {
                    list_year4.add(year4.get(i).getName());
                    Collections.sort(list_year4);
                    Collections.reverse(list_year4);
                    ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_year4) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            TextView textView = (TextView) view.findViewById(android.R.id.text1);
                            textView.setTextColor(Color.WHITE);
                            return view;
                        }
                    };
                    listView.setAdapter(itemsAdapter);
                }
                alertbox.setView(layout);
                alertbox.show();
                // The current window attributes are copied and then overridden after show(),
                // giving a 300-pixel width offset by x = -170 and y = 100.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alertbox.getWindow().getAttributes());
                lp.width = 300;
                lp.x = -170;
                lp.y = 100;
                alertbox.getWindow().setAttributes(lp);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        // position indexes list_year4, the same sorted list the adapter displays,
                        // so get(position) is the tapped year.
                        selectedPosition = position;
                        final String item = (String) parent.getItemAtPosition(position);
                        tv_mileag_year.setText(item);
                        selectedYear = list_year4.get(selectedPosition);
                        tv_mileag_year.setText(selectedYear);
                        // A new year clears make, model, variant and mileage before intentTo is
                        // called with the make screen.
                        selectedMake="";
                        selectedModel="";
                        selectedVariant = "";
                        MileageID = "";
                        intentTo(MakeActivity.class);
                        alertbox.dismiss();
                    }
                });
                break;

            case R.id.tv_mileage_header_model:
                selectedVariant = "";
                MileageID = "";
                intentTo(ModelActivity.class);
                break;

            case R.id.tv_mileage_variant:
                MileageID = "";
                intentTo(VariantActivity.class);
                break;

            case R.id.tv_mileage_home:
                // The home icon leaves every selection as it is.
                intentTo(VechicleDetails.class);
                break;
            case R.id.tv_mileage_arrowback:
                // The arrow clears only the mileage choice, like the back key, but calls intentTo
                // with the variant screen explicitly.
                MileageID = "";
                intentTo(VariantActivity.class);
                break;

            default:
        }
    }
}
