package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;

import com.fenmetor.Vistapaysmart.R;

/**
 * The dashboard, reached after sign-in.
 */
public class MainActivity extends BaseActivity {
    public static boolean isList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void onProductselect(int pos) {
    }
}
