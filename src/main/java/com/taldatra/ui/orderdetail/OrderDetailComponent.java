/*
 * Per-activity Dagger component that draws on the application component and the activity module to
 * fill OrderDetailActivity's @Inject fields.
 */
package com.taldatra.ui.orderdetail;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface OrderDetailComponent {
    void inject(OrderDetailActivity orderDetailActivity);
}
