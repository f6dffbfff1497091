/*
 * Builds a Fragment1Presenter for Dagger by taking a CommonApi and an SPUtil from their providers
 * and passing both to the presenter's constructor.
 */
package com.taldatra.ui.fragment1;

import com.taldatra.api.CommonApi;
import com.taldatra.util.SPUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Fragment1Presenter_Factory implements Factory<Fragment1Presenter> {
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<SPUtil> sputilProvider;

    public Fragment1Presenter_Factory(Provider<CommonApi> commonApiProvider, Provider<SPUtil> sputilProvider) {
        // These are Java asserts, active only when assertions are enabled; otherwise a null
        // provider is stored and fails at get.
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
        assert sputilProvider != null;
        this.sputilProvider = sputilProvider;
    }

    @Override
    public Fragment1Presenter get() {
        return new Fragment1Presenter(commonApiProvider.get(), sputilProvider.get());
    }

    public static Factory<Fragment1Presenter> create(Provider<CommonApi> commonApiProvider, Provider<SPUtil> sputilProvider) {
        return new Fragment1Presenter_Factory(commonApiProvider, sputilProvider);
    }
}
