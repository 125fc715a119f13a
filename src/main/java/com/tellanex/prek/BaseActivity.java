/*
 * Lets an activity hand an in-app purchase to the store billing service, passing itself and the
 * product id.
 */
package com.tellanex.prek;

import android.app.Activity;

import storebilling.StoreBilling;

public class BaseActivity extends Activity {
    /**
     * Asks the store's billing service to buy the product with this id for this activity.
     */
    public void paymentIAP(String productId) {
        StoreBilling.purchase(this, productId);
    }
}
