/*
 * A click listener contract that also requires implementers to provide init.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import android.view.View;

public interface BaseInterface extends View.OnClickListener {
    void init();
}
