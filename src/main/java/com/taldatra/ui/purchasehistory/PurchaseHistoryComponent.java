/*
 * Activity-scoped Dagger component that takes bindings from the application component and activity
 * module and fills the activity's injected fields.
 */
package com.taldatra.ui.purchasehistory;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

/**
 * 消费记录页的dagger注入器
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)
public interface PurchaseHistoryComponent {
    void inject(PurchaseHistoryActivity purchaseHistoryActivity);
}
