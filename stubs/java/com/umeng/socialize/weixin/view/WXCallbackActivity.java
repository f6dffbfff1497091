/*
 * Stand-in for Umeng Social's WeChat callback screen (com.umeng.socialize.weixin.view.WXCallbackActivity).
 * Here WeChat never calls back, so the screen closes as soon as it opens, as the real one does once
 * it has passed a result on.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
