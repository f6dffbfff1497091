/*
 * Stand-in for Umeng Push's notification click handler (com.umeng.message.UmengNotificationClickHandler).
 * Here PushAgent.deliver hands a clicked custom-action notification to dealWithCustomAction, which
 * the app overrides; by default it does nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
