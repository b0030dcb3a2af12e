package com.fenmetor.Vistapaysmart.Activities;

/**
 * The cart of a single-line order.
 */
public class CartActivity extends BaseActivity {
}
