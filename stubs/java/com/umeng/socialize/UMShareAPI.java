/*
 * Stand-in for Umeng Social's UMShareAPI (com.umeng.socialize.UMShareAPI), a third-party sign-in
 * service. Here getPlatformInfo answers like the user at the other end: by default the user
 * cancels (onCancel). When a test has named the account that signs in next, with
 * setNextAuthUid(uid) or setNextAuthUser(uid, name, iconUrl), that one sign-in completes
 * (onComplete) with the data map keys "uid", "openid", "name" and "iconurl"; the next one cancels
 * again. onStart comes at once, the result later on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code Umeng reports for reading a user's platform profile. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private static String sNextUid;
    private static String sNextName;
    private static String sNextIconUrl;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Test hook: the next sign-in completes as this account (name and icon URL empty). */
    public static synchronized void setNextAuthUid(String uid) {
        setNextAuthUser(uid, "", "");
    }

    /** Test hook: the next sign-in completes as this account. */
    public static synchronized void setNextAuthUser(String uid, String name, String iconUrl) {
        sNextUid = uid;
        sNextName = name;
        sNextIconUrl = iconUrl;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data;
        synchronized (UMShareAPI.class) {
            if (sNextUid != null) {
                data = new HashMap<>();
                data.put("uid", sNextUid);
                data.put("openid", sNextUid);
                data.put("name", sNextName);
                data.put("iconurl", sNextIconUrl);
                sNextUid = null;
                sNextName = null;
                sNextIconUrl = null;
            } else {
                data = null;
            }
        }
        listener.onStart(platform);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    /**
     * The real SDK reads its sign-in screen's result here. This stand-in opens no screen, so
     * there is never a result of its own to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
