/*
 * Per-activity Dagger component that draws its dependencies from ApplicationComponent and
 * ActivityModule and injects MallListActivity.
 */
package com.taldatra.ui.malllist;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MallListComponent {

    void inject(MallListActivity mallListActivity);
}
