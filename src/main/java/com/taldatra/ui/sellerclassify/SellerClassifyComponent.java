/*
 * Dagger component for the seller-category screen: it depends on the application component and
 * fills the injected fields of one SellerClassifyActivity.
 */
package com.taldatra.ui.sellerclassify;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SellerClassifyComponent {
    void inject(SellerClassifyActivity activity);
}
