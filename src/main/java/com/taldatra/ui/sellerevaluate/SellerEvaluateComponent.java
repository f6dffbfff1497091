/*
 * Dagger component, per-activity scoped, that draws on ApplicationComponent and ActivityModule to
 * fill SellerEvaluateActivity's injected fields, such as its presenter.
 */
package com.taldatra.ui.sellerevaluate;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SellerEvaluateComponent {

    void inject(SellerEvaluateActivity sellerEvaluateActivity);
}
