package com.android.frameproj.library.util.log;

import android.util.Log;

/**
 * How {@link Logger} formats and filters: whether to add the calling method and the thread, how
 * many extra stack frames to skip when finding the caller, and the lowest priority that is logged.
 */
public class Settings {

    boolean showMethodLink = true;
    boolean showThreadInfo = false;
    int methodOffset = 0;
    int logPriority = Log.VERBOSE;

    public Settings isShowMethodLink(boolean showMethodLink) {
        this.showMethodLink = showMethodLink;
        return this;
    }

    public Settings isShowThreadInfo(boolean showThreadInfo) {
        this.showThreadInfo = showThreadInfo;
        return this;
    }

    public Settings setMethodOffset(int methodOffset) {
        this.methodOffset = methodOffset;
        return this;
    }

    public Settings setLogPriority(int logPriority) {
        this.logPriority = logPriority;
        return this;
    }
}
