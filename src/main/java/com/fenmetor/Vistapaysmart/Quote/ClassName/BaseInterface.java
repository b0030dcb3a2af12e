/*
 * Contract for click-handling screens that also expose an init setup step.
 */
package com.fenmetor.Vistapaysmart.Quote.ClassName;

import android.view.View;

public interface BaseInterface extends View.OnClickListener {
    public void init();
}
