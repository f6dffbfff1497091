package com.taldatra;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test shadow: a Scroller's scroll ends as soon as it starts. Robolectric's clock stands still
 * while the main looper idles, so the pull-to-refresh layout's scroll checker, which re-posts itself
 * until its Scroller's time is up, would otherwise run forever.
 */
@Implements(Scroller.class)
public class InstantScroller {
    @RealObject
    private Scroller realScroller;

    @Implementation
    protected void startScroll(int startX, int startY, int dx, int dy, int duration) {
        reflector(ScrollerReflector.class, realScroller).startScroll(startX, startY, dx, dy, 0);
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        void startScroll(int startX, int startY, int dx, int dy, int duration);
    }
}
