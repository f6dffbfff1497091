package com.android.frameproj.library.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view, such as the dimming mask behind a popup, in or out.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public static void showAlpha(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void hideAlpha(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.setVisibility(View.GONE);
        view.startAnimation(animation);
    }
}
