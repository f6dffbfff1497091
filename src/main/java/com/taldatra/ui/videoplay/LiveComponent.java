/*
 * A per-activity Dagger component that builds on ApplicationComponent and ActivityModule;
 * LiveActivityActivity calls its inject method from initInjector to receive its LivePresenter.
 */
package com.taldatra.ui.videoplay;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LiveComponent {
    void inject(LiveActivityActivity liveActivity);
}
