package com.android.frameproj.library.util.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Static logger: formats each message as the {@link Settings} say and hands it to every planted
 * tree, dropping messages below the set priority.
 */
public class Logger {

    private static final String TAG = "Logger";
    private static Settings sSettings = new Settings();
    private static final List<CrashlyticsTree> TREES = new ArrayList<>();

    public static void initialize(Settings settings) {
        sSettings = settings;
    }

    public static void plant(CrashlyticsTree tree) {
        TREES.add(tree);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    private static void log(int priority, String message) {
        if (priority < sSettings.logPriority) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (sSettings.showThreadInfo) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        if (sSettings.showMethodLink) {
            // The caller is the first frame after Logger's own, moved on by the method offset.
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int index = 0;
            for (int i = 0; i < trace.length; i++) {
                if (trace[i].getClassName().equals(Logger.class.getName())) {
                    index = i + 1;
                }
            }
            index += sSettings.methodOffset;
            if (index < trace.length) {
                StackTraceElement caller = trace[index];
                line.append(caller.getMethodName()).append('(').append(caller.getFileName())
                        .append(':').append(caller.getLineNumber()).append(") ");
            }
        }
        line.append(message);
        for (CrashlyticsTree tree : TREES) {
            tree.log(priority, TAG, line.toString());
        }
    }
}
