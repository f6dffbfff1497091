/*
 * Dagger component with per-activity scope that takes shared bindings from the application
 * component and activity module and injects ProductPropertiesActivity's fields.
 */
package com.taldatra.ui.productproperties;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ProductPropertiesComponent {

    void inject(ProductPropertiesActivity productPropertiesActivity);

}
