/*
 * Supplies Fragment5Presenter to Dagger: each get builds a new presenter, taking a CommonApi from
 * the held provider at that moment. create wraps a provider in a new factory.
 */
package com.taldatra.ui.fragment5;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Fragment5Presenter_Factory implements Factory<Fragment5Presenter> {
    private final Provider<CommonApi> commonApiProvider;

    public Fragment5Presenter_Factory(Provider<CommonApi> commonApiProvider) {
        // This check only runs when the JVM has assertions enabled; otherwise a null provider
        // fails later, at the first get.
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
    }

    @Override
    public Fragment5Presenter get() {
        return new Fragment5Presenter(commonApiProvider.get());
    }

    public static Factory<Fragment5Presenter> create(Provider<CommonApi> commonApiProvider) {
        return new Fragment5Presenter_Factory(commonApiProvider);
    }
}
