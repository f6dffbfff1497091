/*
 * Builds WaitDeliveryPresenter instances for Dagger, creating a new presenter from the provider's
 * CommonApi on every get call.
 */
package com.taldatra.ui.order.waitdelivery;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitDeliveryPresenter_Factory implements Factory<WaitDeliveryPresenter> {
    private final Provider<CommonApi> commonApiProvider;

    public WaitDeliveryPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
        // This null check runs only when assertions are enabled, so it may be skipped.
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
    }

    @Override
    public WaitDeliveryPresenter get() {  
        return new WaitDeliveryPresenter(commonApiProvider.get());
    }

    public static Factory<WaitDeliveryPresenter> create(Provider<CommonApi> commonApiProvider) {
        return new WaitDeliveryPresenter_Factory(commonApiProvider);
    }
}
