/*
 * Puts one Activity into a screen's graph; BaseActivity.getActivityModule builds a new instance
 * each time it is called.
 */
package com.taldatra.injector.module;

import android.app.Activity;

import com.taldatra.injector.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return mActivity;
    }
}
