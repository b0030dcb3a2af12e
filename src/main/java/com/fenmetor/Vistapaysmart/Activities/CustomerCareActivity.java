/*
 * Shows a customer-care screen whose content sits in one scroll view: init binds the header,
 * onResume plays zoom_in on that scroll view each time the screen comes to the front, and the left
 * header icon plays zoom_out before going back.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.R;

public class CustomerCareActivity extends BaseActivity implements BaseInterface {


    TextView tv_leftIcon, tv_title;
    ScrollView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custoner_care);
        init();
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        // Passing the activity as listener routes this icon's clicks to onClick below.
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.customerCaretItem));
        sv = (ScrollView) findViewById(R.id.sv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        animate(sv, R.anim.zoom_in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_leftIcon:
                animate(sv, R.anim.zoom_out);
                // Going back waits slide_animation_duration milliseconds so zoom_out can play;
                // calling onBackPressed at once would close the screen before the animation is
                // seen.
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
