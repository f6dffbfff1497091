/*
 * Activity-scoped Dagger component that depends on ApplicationComponent, uses ActivityModule, and
 * fills the publish-comment screen's injected presenter field.
 */
package com.taldatra.ui.publishcomment;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PublishCommentComponent {

    void inject(PublishCommentActivity publishCommentActivity);
}
