/*
 * Builds a ResetPasswordPresenter for Dagger from a CommonApi, a Bus and a UserStorage, each taken
 * from its own provider. The constructor and the static create method only store the providers;
 * the presenter is assembled later, on each get call, from whatever the providers return at that
 * moment.
 */
package com.taldatra.ui.resetpassword;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
    private final Provider<CommonApi> commonApiProvider;

    private final Provider<Bus> busProvider;

    private final Provider<UserStorage> userStorageProvider;

    public ResetPasswordPresenter_Factory(
            Provider<CommonApi> commonApiProvider,
            Provider<Bus> busProvider,
            Provider<UserStorage> userStorageProvider) {
        // These asserts run only when JVM assertions are enabled, so in a normal run a null
        // provider is accepted here and fails in get instead.
        assert commonApiProvider != null;
        this.commonApiProvider = commonApiProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
    }

    @Override
    public ResetPasswordPresenter get() {
        // Nothing is cached here: each call builds a fresh presenter. Any sharing of the three
        // dependencies comes from how their providers are scoped.
        return new ResetPasswordPresenter(
                commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
    }

    public static Factory<ResetPasswordPresenter> create(
            Provider<CommonApi> commonApiProvider,
            Provider<Bus> busProvider,
            Provider<UserStorage> userStorageProvider) {
        return new ResetPasswordPresenter_Factory(commonApiProvider, busProvider, userStorageProvider);
    }
}
