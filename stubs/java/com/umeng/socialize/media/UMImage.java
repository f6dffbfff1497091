/*
 * Stand-in for Umeng Social's share image (com.umeng.socialize.media.UMImage).
 * Here it keeps the image URL or drawable resource id to share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }
}
