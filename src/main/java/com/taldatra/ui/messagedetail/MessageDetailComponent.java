/*
 * PerActivity-scoped Dagger component that draws bindings from ApplicationComponent and
 * ActivityModule to fill MessageDetailActivity's @Inject fields through inject.
 */
package com.taldatra.ui.messagedetail;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class}
)
public interface MessageDetailComponent {
    void inject(MessageDetailActivity messageDetailActivity);
}
