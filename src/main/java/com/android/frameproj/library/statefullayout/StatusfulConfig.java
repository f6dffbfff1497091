/*
 * Carries the retry click listener that StatefulLayout's error state puts on its button; the
 * builder collects it, and build copies it into an object that cannot change afterwards.
 */
package com.android.frameproj.library.statefullayout;

import android.view.View;

/**
 * What the error state of a {@link StatefulLayout} offers; built with {@link Builder}.
 */
public class StatusfulConfig {

    private final View.OnClickListener mOnErrorStateButtonClickListener;

    private StatusfulConfig(Builder builder) {
        mOnErrorStateButtonClickListener = builder.mOnErrorStateButtonClickListener;
    }

    public View.OnClickListener getOnErrorStateButtonClickListener() {
        return mOnErrorStateButtonClickListener;
    }

    public static class Builder {
        /**
         * Left null when never set, and then the retry button gets no listener.
         */
        private View.OnClickListener mOnErrorStateButtonClickListener;

        public Builder setOnErrorStateButtonClickListener(View.OnClickListener listener) {
            mOnErrorStateButtonClickListener = listener;
            return this;
        }

        public StatusfulConfig build() {
            return new StatusfulConfig(this);
        }
    }
}
