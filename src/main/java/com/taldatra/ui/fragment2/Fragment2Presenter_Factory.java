/*
 * Supplies Dagger with a Fragment2Presenter built from the CommonApi taken from commonApiProvider.
 */
package com.taldatra.ui.fragment2;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Fragment2Presenter_Factory implements Factory<Fragment2Presenter> {
    private final Provider<CommonApi> commonApiProvider;

    public Fragment2Presenter_Factory(Provider<CommonApi> commonApiProvider) {
        // This is an assert, so with assertions disabled a null provider is accepted and fails
        // only when get calls it.
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
    }

    @Override
    public Fragment2Presenter get() {
        // A new presenter is built on each call; whether the CommonApi is shared depends on that
        // provider.
        return new Fragment2Presenter(commonApiProvider.get());
    }

    public static Factory<Fragment2Presenter> create(Provider<CommonApi> commonApiProvider) {
        return new Fragment2Presenter_Factory(commonApiProvider);
    }
}
