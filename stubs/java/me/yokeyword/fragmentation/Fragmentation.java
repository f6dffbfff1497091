/*
 * Stand-in for Fragmentation's global settings (me.yokeyword.fragmentation.Fragmentation).
 * Here builder() collects the stack-view mode and the debug flag, and install() keeps them as the
 * one process-wide setting. This stand-in draws no debug stack view, so the values are only kept.
 */
package me.yokeyword.fragmentation;

public class Fragmentation {

    private static volatile Fragmentation sInstance;

    private final int mStackViewMode;
    private final boolean mDebug;

    Fragmentation(FragmentationBuilder builder) {
        mStackViewMode = builder.mStackViewMode;
        mDebug = builder.mDebug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int mStackViewMode;
        private boolean mDebug;

        public FragmentationBuilder stackViewMode(int mode) {
            mStackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
