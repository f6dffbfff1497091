/*
 * A per-activity Dagger component that builds on ApplicationComponent and ActivityModule;
 * VipCardActivity calls its inject method from initInjector to receive its VipCardPresenter.
 */
package com.taldatra.ui.vipcard;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface VipCardComponent {
    void inject(VipCardActivity vipCardActivity);
}
