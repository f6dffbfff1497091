/*
 * Per-activity Dagger graph that combines the activity module with the application component's
 * bindings; inject fills a seller detail activity's fields.
 */
package com.taldatra.ui.sellerdetailonline;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        modules = ActivityModule.class,
        dependencies = ApplicationComponent.class
)
public interface SellerDetailOnlineComponent {

    void inject(SellerDetailOnlineActivity sellerDetailOnlineActivity);
}
