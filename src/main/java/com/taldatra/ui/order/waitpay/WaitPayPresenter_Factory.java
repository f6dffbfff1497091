/*
 * Dagger factory that builds a new WaitPayPresenter on each get(), passing it whatever CommonApi
 * the provider supplies at that moment.
 */
package com.taldatra.ui.order.waitpay;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitPayPresenter_Factory implements Factory<WaitPayPresenter> {

    private final Provider<CommonApi> commonApiProvider;

    public WaitPayPresenter_Factory(Provider<CommonApi> commonApiProvider) {
        // Only checked when JVM assertions are enabled; otherwise a null provider is stored as is.
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
    }

    @Override
    public WaitPayPresenter get() {
        return new WaitPayPresenter(commonApiProvider.get());
    }

    public static Factory<WaitPayPresenter> create(Provider<CommonApi> commonApiProvider){
        return new WaitPayPresenter_Factory(commonApiProvider);
    }

}
