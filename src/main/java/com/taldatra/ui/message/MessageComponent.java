/*
 * Dagger component, scoped PerActivity, that injects MessageActivity using ApplicationComponent
 * and ActivityModule.
 */
package com.taldatra.ui.message;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)
public interface MessageComponent {
    void inject(MessageActivity messageActivity);
}
