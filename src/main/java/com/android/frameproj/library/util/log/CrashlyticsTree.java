package com.android.frameproj.library.util.log;

import android.util.Log;

/**
 * The log sink planted in {@link Logger}. The app has no crash-report service, so the lines go to
 * logcat.
 */
public class CrashlyticsTree {

    void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
