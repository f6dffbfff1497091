/*
 * Declares the activity-scoped graph that fills the main activity, the profile activity and the
 * badge, gold and numbered fragments. It depends on ApplicationComponent for shared services and
 * lists ActivityModule and MainModule as modules.
 */
package com.taldatra.ui.main;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.ui.badge.BadgeHomepageFragment;
import com.taldatra.ui.badgedetail.BadgeDetailFragment;
import com.taldatra.ui.fragment1.Fragment1;
import com.taldatra.ui.fragment2.Fragment2;
import com.taldatra.ui.fragment3.Fragment3;
import com.taldatra.ui.fragment4.Fragment4;
import com.taldatra.ui.fragment5.Fragment5;
import com.taldatra.ui.gold.GoldHomepageFragment;
import com.taldatra.ui.golddetail.GoldDetailFragment;
import com.taldatra.ui.personalprofile.PersonalProfileActivity;

import dagger.Component;

/**
 * The PerActivity scope is what lets DaggerMainComponent keep one MainPresenter per component
 * instance.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MainModule.class})
public interface MainComponent {
    // Java picks the inject overload from the argument's compile-time type, so a target should be
    // passed typed as its own listed class.
    void inject(MainActivity activity);

    void inject(Fragment1 mFragment);

    void inject(Fragment2 mFragment);

    void inject(Fragment3 mFragment);

    void inject(Fragment4 mFragment);

    void inject(Fragment5 mFragment);

    void inject(PersonalProfileActivity personalProfileActivity);

    void inject(BadgeHomepageFragment badgeHomepageFragment);

    void inject(GoldHomepageFragment goldHomepageFragment);

    void inject(GoldDetailFragment goldDetailFragment);

    void inject(BadgeDetailFragment badgeDetailFragment);
}
