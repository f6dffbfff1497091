/*
 * Per-activity Dagger component that builds from the application component and activity module to
 * inject ProductListActivity's presenter.
 */
package com.taldatra.ui.productlist;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ProductListComponent {

    void inject(ProductListActivity createActivity);
}
