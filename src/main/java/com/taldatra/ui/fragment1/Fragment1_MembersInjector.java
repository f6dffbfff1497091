/*
 * Fills the injected fields of an existing Fragment1. BaseFragment's fields are set first through
 * the supertype injector, then the presenter, the Otto event Bus, UserStorage and SPUtil, each
 * taken from its provider. create and the constructor only store the injector and providers; all
 * injection happens in injectMembers.
 */
package com.taldatra.ui.fragment1;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseFragment;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment1_MembersInjector implements MembersInjector<Fragment1> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<Fragment1Presenter> mFragment1PresenterProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<UserStorage> mUserStorageProvider;
    private final Provider<SPUtil> mSputilProvider;

    public Fragment1_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Fragment1Presenter> mFragment1PresenterProvider, Provider<Bus> mBusProvider, Provider<UserStorage> mUserStorageProvider, Provider<SPUtil> mSputilProvider) {
        // The null checks are asserts, so with assertions disabled a null provider is accepted
        // here and fails only when injectMembers calls it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mFragment1PresenterProvider != null;
        this.mFragment1PresenterProvider = mFragment1PresenterProvider;
        assert mBusProvider != null;
        this.mBusProvider = mBusProvider;
        assert mUserStorageProvider != null;
        this.mUserStorageProvider = mUserStorageProvider;
        assert mSputilProvider != null;
        this.mSputilProvider = mSputilProvider;
    }

    @Override
    public void injectMembers(Fragment1 instance) {
        // A null fragment is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The superclass fields are injected before the subclass's own. The fields below are
            // written directly, so they cannot be private in Fragment1.
            this.supertypeInjector.injectMembers(instance);
            // Each provider is asked once per injection, so calling injectMembers again replaces
            // these fields with whatever the providers return at that time.
            instance.mFragment1Presenter = this.mFragment1PresenterProvider.get();
            instance.mBus = this.mBusProvider.get();
            instance.mUserStorage = this.mUserStorageProvider.get();
            instance.mSputil = this.mSputilProvider.get();
        }
    }

    public static MembersInjector<Fragment1> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Fragment1Presenter> mFragment1PresenterProvider, Provider<Bus> mBusProvider, Provider<UserStorage> mUserStorageProvider, Provider<SPUtil> mSputilProvider) {
        return new Fragment1_MembersInjector(supertypeInjector, mFragment1PresenterProvider, mBusProvider, mUserStorageProvider, mSputilProvider);
    }
}
