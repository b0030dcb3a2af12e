/*
 * Shows a help screen listing two contact entries, phone and email, each built from an icon string
 * and a label and rendered by DrawerAdapter. The back icon plays a zoom-out animation on the
 * scroll view and leaves the screen once that animation's duration has passed.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Adapters.DrawerAdapter;
import com.fenmetor.Vistapaysmart.Models.Other.DrawerItem;
import com.fenmetor.Vistapaysmart.Models.Other.ExpandableListView;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.R;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements BaseInterface {

    TextView tv_title;
    TextView tv_leftIcon;

    ScrollView sv_help;
    ListView lv_help;
    ExpandableListView expandableListView_lv_help;
    /**
     * Static, so every instance of this activity shares it; setList clears it before adding, so
     * each creation shows exactly two items rather than piling up.
     */
    public static List<DrawerItem> listItems = new ArrayList<DrawerItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        init();
        setList();
    }

    @Override
    public void init() {
        tv_leftIcon = findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.HelpActivity_title));

        sv_help = findViewById(R.id.sv_help);
        lv_help = findViewById(R.id.lv_help);

        // Looks up the same R.id.lv_help view as lv_help, held here with the ExpandableListView
        // type so setExpanded(true) can be called on it.
        expandableListView_lv_help=findViewById(R.id.lv_help);
        expandableListView_lv_help.setExpanded(true);
    }

    private void setList() {
        listItems.clear();
        listItems.add(new DrawerItem(getResources().getString(R.string.fa_phone), getResources().getString(R.string.phoneItem)));
        listItems.add(new DrawerItem(getResources().getString(R.string.fa_envelope), getResources().getString(R.string.emailItem)));
        lv_help.setAdapter(new DrawerAdapter(HelpActivity.this, listItems));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                animate(sv_help, R.anim.zoom_out);
                // Delays onBackPressed by slide_animation_duration, so the zoom_out animation on
                // sv_help can play before the screen goes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, getResources().getInteger(R.integer.slide_animation_duration));
                break;
        }
    }
}
