/*
 * Formats a date as year-month-day hours:minutes:seconds text.
 */
package com.android.frameproj.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime(Date date) {
        // A new formatter on each call means none is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
