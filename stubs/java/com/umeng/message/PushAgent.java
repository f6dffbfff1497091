/*
 * Stand-in for Umeng Push's PushAgent (com.umeng.message.PushAgent), the push service client.
 * Here register() gives this install a device token (a random UUID kept for the life of the
 * process) and reports it with onSuccess on the main thread. No push server exists here: a test
 * (or anything playing the part of the user tapping a notification) calls deliver(msg), which hands
 * the message to the click handler's dealWithCustomAction.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString();

    private final Context mContext;
    private int mNotificationPlaySound;
    private boolean mDebugMode;
    private UmengNotificationClickHandler mClickHandler;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void setNotificationPlaySound(int mode) {
        mNotificationPlaySound = mode;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(DEVICE_TOKEN);
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    /** Test hook: the user taps a notification carrying msg. Call it on the main thread. */
    public void deliver(UMessage msg) {
        if (mClickHandler != null) {
            mClickHandler.dealWithCustomAction(mContext, msg);
        }
    }
}
