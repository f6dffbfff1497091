/*
 * A Dagger component for the chat screen, scoped per activity, that takes bindings from
 * ApplicationComponent and ActivityModule and injects ChatActivity.
 */
package com.taldatra.ui.chat;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ChatComponent {

    public void inject(ChatActivity chatActivity);
}
