/*
 * PerActivity-scoped Dagger component whose inject fills MessageDetailListActivity's @Inject
 * fields, such as its presenter, from ApplicationComponent and ActivityModule bindings. The
 * activity builds it in initInjector.
 */
package com.taldatra.ui.messagedetaillist;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class}
)
public interface MessageDetailListComponent {
    void inject(MessageDetailListActivity messageDetailListActivity);
}
