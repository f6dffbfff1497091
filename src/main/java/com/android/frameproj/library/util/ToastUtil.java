package com.android.frameproj.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from anywhere once the application context is registered.
 */
public class ToastUtil {

    private static Context sContext;

    public static void register(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }
}
