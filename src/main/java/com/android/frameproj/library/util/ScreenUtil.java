/*
 * Reports the screen width in pixels from the display metrics, wrapped in a Length.
 */
package com.android.frameproj.library.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * The screen width.
     */
    public static Length width(Context context) {
        return new Length(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static class Length {
        /**
         * Pixels, not density-independent units.
         */
        public final int px;

        Length(int px) {
            this.px = px;
        }
    }
}
