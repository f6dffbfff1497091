/*
 * Stand-in for SwiftPass's PayPlugin (com.switfpass.pay.activity.PayPlugin), which hands a payment
 * to WeChat. No payment service exists here, so unifiedAppPay only returns; no pay result follows.
 */
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
