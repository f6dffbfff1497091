/*
 * Declares the activity-scoped injection graph for H5OpenAccountActivity, taking bindings from
 * ApplicationComponent and ActivityModule; inject fills that activity's fields.
 */
package com.taldatra.ui.h5;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

/**
 * 开户的Activity组件
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface H5OpenAccountComponent {

    void inject(H5OpenAccountActivity h5OpenAccountActivity);

}
