/*
 * Stand-in for Umeng Social's Weibo callback screen (com.umeng.socialize.media.WBShareCallBackActivity).
 * Here Weibo never calls back, so the screen closes as soon as it opens, as the real one does once
 * it has passed a result on.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
