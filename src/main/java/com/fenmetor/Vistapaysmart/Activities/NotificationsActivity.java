/*
 * Shows the text of a single notification. onCreate inflates the layout, and init binds the three
 * views and sets the screen title. The launching intent's "Body" extra then fills the body view,
 * and tapping the left icon goes back.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.R;

/**
 * Opened from a push notification (MyFirebaseMessage); shows the message's "Body" extra.
 */
public class NotificationsActivity extends BaseActivity implements BaseInterface {

    TextView tv_leftIcon, tv_title, tv_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // init must run before the body text is set, because tv_body is only assigned inside init.
        init();
        tv_body.setText(getIntent().getStringExtra("Body"));
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        // Routes taps on the icon to this activity's onClick below.
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.dash_notifications_title));
        tv_body = (TextView) findViewById(R.id.tv_body);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_leftIcon) {
            onBackPressed();
        }
    }
}
