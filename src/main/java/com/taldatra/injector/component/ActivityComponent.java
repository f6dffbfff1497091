/*
 * Dagger component scoped per activity, built on ApplicationComponent's exposed bindings plus
 * ActivityModule, exposing an Activity instance.
 */
package com.taldatra.injector.component;

import android.app.Activity;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();
}
