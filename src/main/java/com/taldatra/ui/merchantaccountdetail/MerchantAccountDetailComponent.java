/*
 * Dagger component, scoped PerActivity, that fills MerchantAccountDetailActivity's injected fields
 * using ApplicationComponent and ActivityModule.
 */
package com.taldatra.ui.merchantaccountdetail;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)
public interface MerchantAccountDetailComponent {
    void inject(MerchantAccountDetailActivity merchantAccountDetailActivity);
}
