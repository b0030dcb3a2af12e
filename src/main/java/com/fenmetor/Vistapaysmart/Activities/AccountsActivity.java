/*
 * Shows an accounts screen whose only action is the back icon, which plays a zoom-out on the
 * scroll view and then goes back.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.R;

public class AccountsActivity extends BaseActivity implements BaseInterface {
  TextView tv_leftIcon, tv_title;

  ScrollView sv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_accounts);
    init();
  }

  @Override public void init() {
    tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
    tv_leftIcon.setTypeface(mdFont);
    tv_leftIcon.setOnClickListener(this);

    tv_title = (TextView) findViewById(R.id.tv_title);
    tv_title.setText(getResources().getString(R.string.Accounts_title));

    sv = (ScrollView) findViewById(R.id.sv);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_leftIcon:
        animate(sv, R.anim.zoom_out);
        // Delaying by the slide animation length lets the zoom-out finish before the activity
        // closes.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            onBackPressed();
          }
        }, getResources().getInteger(R.integer.slide_animation_duration));
        break;
    }
  }
}
