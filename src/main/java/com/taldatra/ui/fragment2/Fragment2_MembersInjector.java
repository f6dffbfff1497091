/*
 * Injects a Fragment2's fields. The supertype injector sets BaseFragment's members first, then the
 * presenter and the Otto Bus are read from their providers and written directly into the fragment.
 * The constructor and create only store the injector and providers. Unlike Fragment1's injector,
 * no UserStorage or SPUtil is set.
 */
package com.taldatra.ui.fragment2;

import com.taldatra.ui.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment2_MembersInjector implements MembersInjector<Fragment2> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<Fragment2Presenter> mFragment2PresenterProvider;
    private final Provider<Bus> mBusProvider;

    public Fragment2_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Fragment2Presenter> mFragment2PresenterProvider, Provider<Bus> mBusProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mFragment2PresenterProvider != null;
        this.mFragment2PresenterProvider = mFragment2PresenterProvider;
        assert mBusProvider != null;
        this.mBusProvider = mBusProvider;
    }

    @Override
    public void injectMembers(Fragment2 instance) {
        // A null fragment throws a NullPointerException before any injection or provider call
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-class fields are set before the subclass ones. Both subclass fields are
            // written directly, so they must not be private in Fragment2.
            this.supertypeInjector.injectMembers(instance);
            instance.mFragment2Presenter = this.mFragment2PresenterProvider.get();
            instance.mBus = this.mBusProvider.get();
        }
    }

    public static MembersInjector<Fragment2> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Fragment2Presenter> mFragment2PresenterProvider, Provider<Bus> mBusProvider) {
        return new Fragment2_MembersInjector(supertypeInjector, mFragment2PresenterProvider, mBusProvider);
    }
}
