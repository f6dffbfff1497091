package com.android.frameproj.library.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's shared thread pool for short background jobs.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();
    private ExecutorService mShortPool;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The pool for short jobs, made on first use and shared afterwards.
     */
    public synchronized ExecutorService createShortPool() {
        if (mShortPool == null) {
            mShortPool = Executors.newFixedThreadPool(3);
        }
        return mShortPool;
    }
}
