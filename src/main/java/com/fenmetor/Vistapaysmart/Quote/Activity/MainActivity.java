/*
 * Home screen of the quote section. onCreate inflates the layout, init looks up the views and
 * wires the listeners, and init_list then fills the list view with five menu entries. The order
 * matters because init_list calls setAdapter on lv_main, which init assigns. Tapping an entry
 * reaches onItemClick, which acts only on the first entry by passing VechicleDetails.class to
 * intentTo.
 */
package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Quote.ClassName.BaseInterface;
import com.fenmetor.Vistapaysmart.Quote.ClassName.MainAdapter;
import com.fenmetor.Vistapaysmart.Quote.ClassName.MainAdapterModel;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BaseInterface, AdapterView.OnItemClickListener {
    ListView lv_main;
    TextView tv_title, tv_menuicon;
    DrawerLayout drawerLayout;
    RelativeLayout ll_menu;
    ListView lv_drawer;


    /**
     * Backing list of the menu; each init_list call appends five entries, so a second call would
     * list every entry twice.
     */
    public List<MainAdapterModel> mainAdapterModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_q);
        init();
        init_list();

    }

    @Override
    public void init() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        lv_main = (ListView) findViewById(R.id.lv_main);
        // The menu icon below is styled with mdFont, a field this class does not assign.
        faFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");


        lv_main.setOnItemClickListener(this);
        tv_menuicon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_menuicon.setTypeface(mdFont);

        tv_menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void init_list() {
        // All five entries use the same cart icon string resource; only the label text differs.
        mainAdapterModels.add(new MainAdapterModel(getResources().getString(R.string.fa_cart_arrow_down), "CarInsurance"));
        mainAdapterModels.add(new MainAdapterModel(getResources().getString(R.string.fa_cart_arrow_down), "ValueAdded  Products"));
        mainAdapterModels.add(new MainAdapterModel(getResources().getString(R.string.fa_cart_arrow_down), "Inverstment Plans"));
        mainAdapterModels.add(new MainAdapterModel(getResources().getString(R.string.fa_cart_arrow_down), "BulidingQuotes"));
        mainAdapterModels.add(new MainAdapterModel(getResources().getString(R.string.fa_cart_arrow_down), "Mobile AirTime"));
        lv_main.setAdapter(new MainAdapter(MainActivity.this, mainAdapterModels));
        lv_main.invalidateViews();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Switching on the adapter view's id lets one listener serve several lists; only lv_main
        // is handled, and positions other than 0 pass through with no action.
        switch (adapterView.getId()) {
            case R.id.lv_main:
                switch (i) {
                    case 0:
                        intentTo(VechicleDetails.class);
                        break;
                }
                break;
        }
    }
}
