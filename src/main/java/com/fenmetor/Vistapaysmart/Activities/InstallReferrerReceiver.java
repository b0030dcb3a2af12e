/*
 * Receives a broadcast with a "referrer" extra and saves it under the "referrer" key through the
 * shared BaseActivity.editor when it is exactly 10 characters long. A referrer of any other length
 * writes null to that key instead, and a missing extra or null value writes nothing.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.hasExtra("referrer")) {
                String referrer = intent.getStringExtra("referrer");
                if (referrer != null) {
                    if (referrer.length() == 10) {
                        BaseActivity.editor.putString("referrer", referrer).apply();
                    } else {
                        BaseActivity.editor.putString("referrer", null).apply();
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are printed and not rethrown, so a failed write leaves the stored value
            // as it was.
            ex.printStackTrace();
        }
    }
}
