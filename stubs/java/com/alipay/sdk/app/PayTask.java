/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask), the Alipay payment service.
 * No payment service exists here, so payV2 answers at once like a user who backed out of paying:
 * resultStatus "6001" with an empty result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
