/*
 * Sends one quote request, built from the vehicle, driver, client, address and premium data held
 * by the base activity, to seven insurer endpoints, and lists each returned premium and excess as
 * a row. onCreate fills qqResult, enqueues all seven Retrofit calls, then calls init to bind the
 * views and create the adapter over threeStringsList. Each callback appends rows to that shared
 * list and refreshes the adapter. One ProgressDialog is shared by every loader. The header shows
 * the chosen year, make, model, variant and mileage; tapping a header item clears the later
 * choices and reopens the matching picker screen.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Quote.Adapters.ThreeHorizontalTextViewsAdapter;
import com.fenmetor.Vistapaysmart.Quote.Api.ApiInterface;
import com.fenmetor.Vistapaysmart.Quote.Api.RestClient;
import com.fenmetor.Vistapaysmart.Quote.ClassName.ThreeStrings;
import com.fenmetor.Vistapaysmart.Quote.GetList.YearResult;
import com.fenmetor.Vistapaysmart.Quote.Others.Container;
import com.fenmetor.Vistapaysmart.Quote.Premiums.Premium;
import com.fenmetor.Vistapaysmart.Quote.Premiums.PremiumsResult;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQResult;
import com.fenmetor.Vistapaysmart.Quote.Premiums.SauPremiums;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the selected vehicle details in its header and loads the premiums
 * of the insurance companies into a list.
 */


public class Premiums extends BaseActivity implements View.OnClickListener {


    public static Boolean isll_filterVisible = false;
    EditText et_search;
    ListView listView;
    ThreeHorizontalTextViewsAdapter threeHorizontalTextViewsAdapter;
    /**
     * Rows shown by the list, wrapped by the adapter created in init. Every insurer callback
     * appends to it in the order responses arrive, so row order follows network timing rather than
     * the order the calls were made.
     */
    List<ThreeStrings> threeStringsList = new ArrayList<ThreeStrings>();
    /**
     * One dialog serves all seven loaders. Each loader shows it before enqueuing and each callback
     * dismisses it, so it closes when the first response or failure arrives.
     */
    ProgressDialog progressDialog;

    String jsonString = null;
    private int selectedIndex = -1;
    /**
     * Filled from Container.year each time the year picker opens. In the shown code it is read
     * only by that picker's loop.
     */
    public static List<YearResult> year5;
    /**
     * Display names for the year picker. The list is cleared and rebuilt on each opening, then
     * left in descending order, so the row index the user taps maps straight back to a name in
     * this list.
     */
    List<String> list_year5 = new ArrayList<String>();
    final Integer[] values = {1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
    /**
     * Icon typefaces loaded from assets in init. They are static, so they are replaced each time
     * an instance runs init.
     */
    public static Typeface mdFont;
    public static Typeface faFont;
    TextView tv_premiums_homeicon, tv_premiums_year, tv_premiums_make, tv_premiums_lefticon, tv_premiums_lefticon1, tv_premiums_lefticon3, tv_premiums_lefticon4, tv_premiums_lefticon5, tv_premiums_model, tv_premiums_varient,
            tv_premiums_header_mileage, tv_premiums_arrowback, tv_lefticon_premium, textViewleft, textViewvariantset, tv_invoicesSearchIcon, tv_invoicesSearchClearIcon;
    RelativeLayout rl_serachbar;
    LinearLayout linearLayout, linearLayoutsearch;
    HorizontalScrollView horizontalScrollView;
    List<PremiumsResult> list_affienty = new ArrayList<>();
    Button button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premiums_q);
        // Created before the loaders run, because every loader shows it at once.
        progressDialog = new ProgressDialog(this);
        // The request body is assembled from the inherited client, vehicle, driver, address and
        // premium parts before any call is made, since every loader passes this same qqResult.
        qqResult.setQQClient(qqClient);
        qqResult.setQQVehicle(qqVehicle);
        qqResult.setQQVehicleDriver(qqVehicleDriver);
        qqResult.setQQVehicleAddress(qqVehicleAddress);
        qqResult.setQQPremiums(qqPremiums);
        // The seven requests are enqueued back to back and run concurrently. Retrofit on Android
        // delivers callbacks on the main thread, which is busy until onCreate returns. So init
        // below has created listView and the adapter before any callback touches them.
        SAG(qqResult);
        Affinity(qqResult);
        ANG(qqResult);
        FFW(qqResult);
        KingPrice(qqResult);
        TelesureUnityMethod(qqResult);
        TelesureVirsekerMethod(qqResult);
        init();

        // init must run first, because these header views are looked up only there. The selected
        // values themselves are inherited from the base activity.
        tv_premiums_year.setText(selectedYear);
        tv_premiums_make.setText(selectedMake);
        tv_premiums_model.setText(selectedModel);
        tv_premiums_varient.setText(selectedVariant);
        tv_premiums_header_mileage.setText(MileageID);

    }


    public void init() {

        // Hiding the action bar leaves the custom header layout as the only top bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // The icon views show text glyphs, so they need the Font Awesome and Material Icons
        // typefaces to render as symbols rather than plain letters.
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        mdFont = Typeface.createFromAsset(getAssets(), "fonts/MaterialIcons-Regular.ttf");

        listView = (ListView) findViewById(R.id.listView);
        // Clearing happens before any callback can append, because callbacks wait for the main
        // thread that is running this method.
        threeStringsList.clear();

        // The adapter wraps threeStringsList itself, so callbacks only add to the list and call
        // notifyDataSetChanged to show new rows.
        threeHorizontalTextViewsAdapter = new ThreeHorizontalTextViewsAdapter(this, R.layout.three_horizontal_text_views_adapter, threeStringsList);
        listView.setAdapter(threeHorizontalTextViewsAdapter);
        // TRANSCRIPT_MODE_NORMAL scrolls to the newest row on a data change only when the last row
        // is already visible. A stackFromBottom value of false keeps rows starting at the top.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setStackFromBottom(false);
        threeHorizontalTextViewsAdapter.notifyDataSetChanged();
        textViewleft=(TextView)findViewById(R.id.leftTextView);


        tv_lefticon_premium = (TextView) findViewById(R.id.tv_lefticon_primiums);
        tv_lefticon_premium.setTypeface(mdFont);
        // Clicks on the header items and icons are routed to onClick, which switches on the view
        // id.
        tv_lefticon_premium.setOnClickListener(this);

        rl_serachbar = (RelativeLayout) findViewById(R.id.relative_search_bar);

        et_search = (EditText) findViewById(R.id.et_Search);

        tv_premiums_homeicon = (TextView) findViewById(R.id.tv_premiums_home);
        tv_premiums_homeicon.setTypeface(faFont);
        tv_premiums_homeicon.setOnClickListener(this);


        tv_premiums_year = (TextView) findViewById(R.id.tv_year_premiums_headerview);
        tv_premiums_year.setOnClickListener(this);
        tv_premiums_make = (TextView) findViewById(R.id.tv_make_premiums_header);
        tv_premiums_make.setOnClickListener(this);
        tv_premiums_lefticon = (TextView) findViewById(R.id.tv_premiums_lefticon);
        tv_premiums_lefticon.setTypeface(faFont);
        tv_premiums_lefticon1 = (TextView) findViewById(R.id.tv_premiums_lefticon1);
        tv_premiums_lefticon1.setTypeface(faFont);
        // The field numbers run one ahead of the view ids here: lefticon3 holds lefticon2,
        // lefticon4 holds lefticon3, and lefticon5 further down holds lefticon4.
        tv_premiums_lefticon3 = (TextView) findViewById(R.id.tv_premiums_lefticon2);
        tv_premiums_lefticon3.setTypeface(faFont);
        tv_premiums_lefticon4 = (TextView) findViewById(R.id.tv_premiums_lefticon3);
        tv_premiums_lefticon4.setTypeface(faFont);

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.Hsv_premiums_header);

        tv_premiums_model = (TextView) findViewById(R.id.tv_premiums_header_model);
        tv_premiums_model.setOnClickListener(this);

        tv_premiums_varient = (TextView) findViewById(R.id.tv_premiums_variant);
        tv_premiums_varient.setOnClickListener(this);
        tv_premiums_lefticon5 = (TextView) findViewById(R.id.tv_premiums_lefticon4);
        tv_premiums_lefticon5.setTypeface(faFont);

        // Mileage is display only. It gets no click listener, so the onClick switch has no case
        // for it.
        tv_premiums_header_mileage = (TextView) findViewById(R.id.tv_premiums_header_mileage);

        // After three seconds the header row scrolls to its right end, bringing the last header
        // items into view.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 3000);


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    /**
     * Posts the quote to the affinity endpoint and adds one row per entry of the
     * BB_AffinityResponse list, unlike the single-row loaders below. It is the only loader that
     * reports non-200 statuses to the user: 401 shows the session-expired message, and any other
     * code shows the technical-problem message.
     */
    private void Affinity(QQResult qqResult) {


        try {
            progressDialog.setMessage("Loading");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            // RestClient.get2() supplies the Retrofit instance, and each loader builds its own
            // ApiInterface proxy from it.
            ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
            Call<Premium> mService = apiService.getAffinity(qqResult);
            mService.enqueue(new Callback<Premium>() {
                @Override
                public void onResponse(Call<Premium> call, Response<Premium> response) {

                    try {
                        if (response.code() == 200) {

                            Premium premium = response.body();

                            Log.i("Affinity", String.valueOf(response.code()));

                            int affcount = premium.getBB_AffinityResponse().size();

                            for (int i = 0; i < affcount; i++) {
                                // Each row holds the name, the premium and the excess prefixed
                                // with R, and the exception message. For example, a premium of
                                // 1250.50 and an excess of 5000 become R1250.50 and R5000.
                                threeStringsList.add(new ThreeStrings(premium.getBB_AffinityResponse().get(i).getName(), "R" + premium.getBB_AffinityResponse().get(i).getPremium(), "R" + premium.getBB_AffinityResponse().get(i).getExcess(), premium.BB_AffinityResponse.get(i).getExceptionMsg()));

                            }

                        } else if (response.code() == 401) {

                            alertToast(getResources().getString(R.string.SESSION_EXPIRED));
                        } else {
                            alertToast(getResources().getString(R.string.TECHNICAL_PROBLEM));

                        }


                        // Runs for every status code, so the list is refreshed and the dialog
                        // closed even when an error message was shown.
                        listView.invalidateViews();
                        threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();


                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<Premium> call, Throwable t) {

                    // After cancelling, throwableAlert reports the failure to the user; the other
                    // loaders only log or stay silent on failure.
                    call.cancel();


                    throwableAlert(t);
                    progressDialog.dismiss();

                }
            });
        } catch (Exception exp) {
            // Catches errors thrown while building or enqueuing the call. Errors inside the
            // callbacks are handled by their own try blocks.
            exp.printStackTrace();
            progressDialog.dismiss();
        }


    }

    /**
     * Same flow as the other loaders, but for the SAU endpoint, adding one row per BB_SAUResponse
     * entry. Non-200 responses add nothing and only refresh the list.
     */
    private void SAG(QQResult qqResult) {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<SauPremiums> mService = apiService.getSAUMethod(qqResult);
        // Only enqueue sits inside the try. Building the service above it is outside, so an
        // exception there propagates up to onCreate.
        try {
            mService.enqueue(new Callback<SauPremiums>() {
                @Override
                public void onResponse(Call<SauPremiums> call, Response<SauPremiums> response) {

                    Log.i("SAG", String.valueOf(response.code()));

                    if (response.code() == 200) {

                        SauPremiums sauPremiums = response.body();

                        // Logged under the Affinity tag, so a 200 SAU response appears twice in
                        // the log: once as SAG and once as Affinity.
                        Log.i("Affinity", String.valueOf(response.code()));

                        int SauRespcount = sauPremiums.getBB_SAUResponse().size();

                        for (int i = 0; i < SauRespcount; i++) {
                            threeStringsList.add(new ThreeStrings(sauPremiums.getBB_SAUResponse().get(i).getName(), "R" + sauPremiums.getBB_SAUResponse().get(i).getPremium(), "R" + sauPremiums.getBB_SAUResponse().get(i).getExcess(), sauPremiums.getBB_SAUResponse().get(i).getExceptionMsg()));

                        }

                    }
                    // Reached for every status, so a non-200 SAU response still triggers a refresh
                    // and closes the shared dialog.
                    listView.invalidateViews();
                    threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }


                @Override
                public void onFailure(Call<SauPremiums> call, Throwable t) {

                    call.cancel();
                    // Failures are only logged under the tag fai; the user sees no message.
                    Log.i("fai", "fail");
                    progressDialog.dismiss();


                }

            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Single-result loader: the endpoint returns one PremiumsResult, shown as one row labelled
     * ANG. FFW, KingPrice and the two Telesure methods repeat this pattern with their own endpoint
     * and label.
     */
    private void ANG(QQResult qqResult) {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);

        Call<PremiumsResult> mService = apiService.getANG(qqResult);
        try {
            mService.enqueue(new Callback<PremiumsResult>() {
                @Override

                public void onResponse(Call<PremiumsResult> call, Response<PremiumsResult> response) {

                    Log.i("ANG", String.valueOf(response.code()));
                    if (response.code() == 200) {

                        PremiumsResult premiumsResult = response.body();

                        // The insurer label is fixed here rather than read from the response,
                        // unlike the list-based loaders above.
                        threeStringsList.add(new ThreeStrings("ANG", "R" + premiumsResult.getPremium(), "R" + premiumsResult.getExcess(), premiumsResult.getExceptionMsg()));

                    }
                    listView.invalidateViews();
                    threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }


                @Override
                public void onFailure(Call<PremiumsResult> call, Throwable t) {

                    call.cancel();
                    Log.i("fai", "fail");
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Same as ANG, but against getFFW, labelling its row FFW.
     */
    private void FFW(QQResult qqResult) {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);

        Call<PremiumsResult> mService = apiService.getFFW(qqResult);
        try {
            mService.enqueue(new Callback<PremiumsResult>() {
                @Override
                public void onResponse(Call<PremiumsResult> call, Response<PremiumsResult> response) {

                    Log.i("FFW", String.valueOf(response.code()));
                    if (response.code() == 200) {

                        PremiumsResult premiumsResult = response.body();

                        threeStringsList.add(new ThreeStrings("FFW", "R" + premiumsResult.getPremium(), "R" + premiumsResult.getExcess(), premiumsResult.getExceptionMsg()));

                    }
                    listView.invalidateViews();
                    threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }



                @Override
                public void onFailure(Call<PremiumsResult> call, Throwable t) {

                    call.cancel();
                    Log.i("fai", "fail");
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Same as ANG, but against getKingPrice, with the row label King Price.
     */
    private void KingPrice(QQResult qqResult) {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<PremiumsResult> mService = apiService.getKingPrice(qqResult);

        try {
            mService.enqueue(new Callback<PremiumsResult>() {
                @Override
                public void onResponse(Call<PremiumsResult> call, Response<PremiumsResult> response) {

                    Log.i("KingPrice", String.valueOf(response.code()));
                    if (response.code() == 200) {

                        PremiumsResult premiumsResult = response.body();

                        threeStringsList.add(new ThreeStrings("King Price", "R" + premiumsResult.getPremium(), "R" + premiumsResult.getExcess(), premiumsResult.getExceptionMsg()));

                    }
                    listView.invalidateViews();
                    threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<PremiumsResult> call, Throwable t) {
                    call.cancel();
                    Log.i("fai", "fail");
                    progressDialog.dismiss();


                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Same as ANG, but against getTelesureUnity, with the row labelled T Unity.
     */
    private void TelesureUnityMethod(QQResult qqResult) {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<PremiumsResult> mService = apiService.getTelesureUnity(qqResult);

        try {
            mService.enqueue(new Callback<PremiumsResult>() {
                @Override
                public void onResponse(Call<PremiumsResult> call, Response<PremiumsResult> response) {

                    Log.i("TelesureUnityMethod", String.valueOf(response.code()));

                    if (response.code() == 200) {

                        PremiumsResult premiumsResult = response.body();

                        threeStringsList.add(new ThreeStrings("T Unity", "R" + premiumsResult.getPremium(), "R" + premiumsResult.getExcess(), premiumsResult.getExceptionMsg()));

                    }
                    listView.invalidateViews();
                    threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }


                @Override
                public void onFailure(Call<PremiumsResult> call, Throwable t) {

                    call.cancel();
                    Log.i("fai", "fail");
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Same as ANG, but against getVirseker, with the row labelled T verseker. Its failure callback
     * closes the dialog without logging.
     */
    private void TelesureVirsekerMethod(QQResult qqResult) {
        progressDialog.setMessage("Loading");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiService = RestClient.get2().create(ApiInterface.class);
        Call<PremiumsResult> mService = apiService.getVirseker(qqResult);
        try {
            mService.enqueue(new Callback<PremiumsResult>() {
                @Override
                public void onResponse(Call<PremiumsResult> call, Response<PremiumsResult> response) {

                    Log.i("TelesureVirsekerMethod", String.valueOf(response.code()));
                    if (response.code() == 200) {

                        PremiumsResult premiumsResult = response.body();
                        threeStringsList.add(new ThreeStrings("T verseker", "R" + premiumsResult.getPremium(), "R" + premiumsResult.getExcess(), premiumsResult.getExceptionMsg()));

                    }
                    listView.invalidateViews();
                    threeHorizontalTextViewsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }


                @Override
                public void onFailure(Call<PremiumsResult> call, Throwable t) {

                    call.cancel();

                    progressDialog.dismiss();


                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "error occured", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();

        }
    }


    /**
     * Handles header and icon taps. Each picker choice is cleared together with every choice that
     * depends on it before opening that picker, so the vehicle is rebuilt from that point down.
     * Make clears model, variant and mileage; model clears variant and mileage; variant clears
     * mileage.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_lefticon_primiums:
                // The back icon behaves exactly like the system back button.
                onBackPressed();

                break;
            case R.id.tv_make_premiums_header:
                selectedModel = "";
                selectedVariant = "";
                MileageID = "";
                intentTo(MakeActivity.class);
                break;
            case R.id.tv_premiums_header_model:
                selectedVariant = "";
                MileageID = "";
                intentTo(ModelActivity.class);
                break;
            case R.id.tv_premiums_home:

                // Home opens the vehicle details screen and leaves all selections as they are.
                intentTo(VechicleDetails.class);
                break;
            case R.id.tv_premiums_variant:

                MileageID = "";
                intentTo(VariantActivity.class);
                break;

            case R.id.tv_year_premiums_headerview:
                // The year names come from Container.year, which must already hold a result when
                // the picker opens. Each opening rebuilds the dialog and its list from scratch.
                year5 = Container.year.getResult();
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
                final AlertDialog alertbox = new AlertDialog.Builder(this).create();
                // Inflated with a null parent because the dialog supplies its own container
                // through setView below.
                View layout = inflater.inflate(R.layout.custom, null);
                final ListView dialogListView = (ListView) layout.findViewById(R.id.listView1);
                list_year5.clear();
                // Sorting, reversing and setting a new adapter happen on every pass, so only the
                // state after the last pass counts: names in descending string order. For names
                // 2019, 2021 and 2020, the list ends as 2021, 2020, 2019. For four-digit years,
                // string order matches numeric order.
                for (int i = 0; i < year5.size(); i++) {
                    list_year5.add(year5.get(i).getName());
                    Collections.sort(list_year5);
                    Collections.reverse(list_year5);
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_year5) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {

                            // Get the current item from ListView
                            View view = super.getView(position, convertView, parent);

                            TextView textView = (TextView) view.findViewById(android.R.id.text1);
                            textView.setTextColor(Color.WHITE);


                            return view;
                        }
                    };
                    dialogListView.setAdapter(itemsAdapter);


                }
                // The view is attached before show. The size and offset are applied after show,
                // copying the current attributes first so that only width and position change.
                alertbox.setView(layout);
                alertbox.show();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alertbox.getWindow().getAttributes());
                // The width is 300 pixels. x and y are position offsets whose effect depends on
                // the window's gravity.
                lp.width = 300;
                lp.x = -170;
                lp.y = +100;

                alertbox.getWindow().setAttributes(lp);

                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override

                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        // selectedPosition is inherited state. It indexes list_year5, which is the
                        // adapter's own list, so both reads below give the same name.
                        selectedPosition = position;

                        String itemName = (String) parent.getItemAtPosition(position);
                        tv_premiums_year.setText(itemName);
                        selectedYear = list_year5.get(selectedPosition);
                        tv_premiums_year.setText(selectedYear);
                        // A new year invalidates every later choice, so all of them are cleared
                        // and the flow restarts at the make picker.
                        selectedMake = "";
                        selectedModel = "";
                        selectedVariant = "";
                        MileageID = "";
                        intentTo(MakeActivity.class);



                        // The dialog is dismissed after intentTo has started the next screen.
                        alertbox.dismiss();
                    }
                });


                break;

            default:
        }

    }
}
