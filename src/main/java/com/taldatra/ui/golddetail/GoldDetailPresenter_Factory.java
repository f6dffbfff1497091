/*
 * Factory that builds a new GoldDetailPresenter on every get call, taking a CommonApi from the
 * provider each time. create is a static shortcut that wraps a provider in such a factory.
 */
package com.taldatra.ui.golddetail;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoldDetailPresenter_Factory implements Factory<GoldDetailPresenter> {
    private final Provider<CommonApi> commonApiProvider;

    public GoldDetailPresenter_Factory(Provider<CommonApi> commonApiProvider) {
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
    }

    @Override
    public GoldDetailPresenter get() {
        return new GoldDetailPresenter(commonApiProvider.get());
    }

    public static Factory<GoldDetailPresenter> create(Provider<CommonApi> commonApiProvider) {
        return new GoldDetailPresenter_Factory(commonApiProvider);
    }
}
