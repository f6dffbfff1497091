/*
 * Dagger component, scoped to one activity, that draws on ApplicationComponent and ActivityModule.
 * MyFollowActivity builds one instance, and the inject methods fill in the activity and both
 * follow-list fragments.
 */
package com.taldatra.ui.follow;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.ui.follow.product.FollowProductFragment;
import com.taldatra.ui.follow.seller.FollowSellerFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MyFollowComponent {
    void inject(FollowProductFragment fragment);

    void inject(FollowSellerFragment fragment);

    void inject(MyFollowActivity activity);
}
