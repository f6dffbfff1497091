/*
 * Per-activity Dagger component that builds on ApplicationComponent and ActivityModule to fill
 * ShareRecordActivity's injected fields.
 */
package com.taldatra.ui.sharerecord;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ActivityModule.class)
public interface ShareRecordComponent {
    void inject(ShareRecordActivity activity);
}
