/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar), the status bar styler.
 * Here the chain sets the bar's base colour (transparentStatusBar), a colour to blend towards
 * (statusBarColorTransform) and the blend amount (barAlpha); init() paints the activity's status
 * bar with the blended colour. addTag(tag) saves the current settings under a name and
 * getTag(tag) brings them back; destroy() forgets the activity.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class ImmersionBar {

    private Activity mActivity;
    private BarParams mParams = new BarParams();
    private final Map<String, BarParams> mTags = new HashMap<>();

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        mParams.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColorTransform(int statusBarColorTransformRes) {
        mParams.statusBarColorTransform = ContextCompat.getColor(mActivity, statusBarColorTransformRes);
        return this;
    }

    public ImmersionBar barAlpha(float barAlpha) {
        mParams.statusBarAlpha = barAlpha;
        return this;
    }

    public ImmersionBar addTag(String tag) {
        mTags.put(tag, mParams.copy());
        return this;
    }

    public ImmersionBar getTag(String tag) {
        BarParams saved = mTags.get(tag);
        if (saved != null) {
            mParams = saved.copy();
        }
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(mParams.statusBarColor, mParams.statusBarColorTransform,
                mParams.statusBarAlpha));
    }

    public void destroy() {
        mTags.clear();
        mActivity = null;
    }

    private static class BarParams {
        int statusBarColor = Color.TRANSPARENT;
        int statusBarColorTransform = Color.BLACK;
        float statusBarAlpha = 0f;

        BarParams copy() {
            BarParams p = new BarParams();
            p.statusBarColor = statusBarColor;
            p.statusBarColorTransform = statusBarColorTransform;
            p.statusBarAlpha = statusBarAlpha;
            return p;
        }
    }
}
