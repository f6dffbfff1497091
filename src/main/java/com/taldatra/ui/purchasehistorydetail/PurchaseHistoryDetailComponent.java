/*
 * Declares the per-activity injector for the detail screen. It depends on ApplicationComponent,
 * lists ActivityModule, and fills a PurchaseHistoryDetailActivity through inject.
 */
package com.taldatra.ui.purchasehistorydetail;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

/**
 * 消费详情页的dagger注入器
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)
public interface PurchaseHistoryDetailComponent {
    void inject(PurchaseHistoryDetailActivity purchaseHistoryDetailActivity);
}
