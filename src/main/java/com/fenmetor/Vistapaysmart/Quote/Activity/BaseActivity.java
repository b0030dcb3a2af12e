package com.fenmetor.Vistapaysmart.Quote.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the quote module's screens.
 */
public class BaseActivity extends AppCompatActivity {
    public static int selectedPosition = 0;
}
