/*
 * Dagger component in the per-activity scope that uses the application component and the activity
 * module to inject SearchActivity.
 */
package com.taldatra.ui.search;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SearchComponent {

    /**
     * Called by SearchActivity.initInjector through DaggerSearchComponent's builder.
     */
    void inject(SearchActivity activity);

}
