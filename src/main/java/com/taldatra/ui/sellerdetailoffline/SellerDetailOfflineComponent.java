/*
 * Dagger component for the offline seller-detail screen: it depends on the application component
 * and fills the injected fields of one SellerDetailOfflineActivity.
 */
package com.taldatra.ui.sellerdetailoffline;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SellerDetailOfflineComponent {
    void inject(SellerDetailOfflineActivity activity);
}
