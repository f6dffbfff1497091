/*
 * Keeps the MainActivity passed in and offers no bindings.
 */
package com.taldatra.ui.main;

import dagger.Module;

@Module
public class MainModule {
    private MainActivity mActivity;

    public MainModule(MainActivity activity) {
        mActivity = activity;
    }

}
