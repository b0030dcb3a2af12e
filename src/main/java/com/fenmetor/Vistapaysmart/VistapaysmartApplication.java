package com.fenmetor.Vistapaysmart;

import android.app.Application;

import com.fenmetor.Vistapaysmart.Activities.BaseActivity;

/**
 * Sets up the shared preferences and BaseActivity's static editor before any screen, service or
 * receiver runs (InstallReferrerReceiver can fire before any Activity has started).
 */
public class VistapaysmartApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BaseActivity.initPreferences(this);
    }
}
