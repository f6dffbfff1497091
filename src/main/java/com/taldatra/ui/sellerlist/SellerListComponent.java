/*
 * Dagger component at activity scope that injects SellerListActivity, using the application
 * component and ActivityModule.
 */
package com.taldatra.ui.sellerlist;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class , modules = ActivityModule.class)
public interface SellerListComponent {
    void inject(SellerListActivity sellerListActivity);
}
