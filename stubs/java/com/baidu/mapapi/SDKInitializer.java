/*
 * Stand-in for Baidu Map's SDKInitializer (com.baidu.mapapi.SDKInitializer).
 * Here initialize() keeps the application context for the other map stand-ins (getContext); there
 * is no map engine or key check to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
