/*
 * Declares the per-activity injection graph for the link screen. It draws on the application
 * component and the activity module, and supplies the activity's presenter field through inject.
 */
package com.taldatra.ui.thirdpartybind;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ThirdPartyBindComponent {
    /**
     * The injection must run before initUiAndListener, which uses mPresenter right away.
     */
    void inject(ThirdPartyBindActivity activity);
}
