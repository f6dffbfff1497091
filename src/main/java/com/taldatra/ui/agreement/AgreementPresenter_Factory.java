/*
 * Dagger factory that builds a new AgreementPresenter on every get(), asking the held provider for
 * a CommonApi each time. create wraps a provider in a factory, and the constructor's assert
 * rejects a null provider only when assertions are enabled.
 */
package com.taldatra.ui.agreement;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AgreementPresenter_Factory implements Factory<AgreementPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public AgreementPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public AgreementPresenter get() {
    return new AgreementPresenter(commonApiProvider.get());
  }

  public static Factory<AgreementPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new AgreementPresenter_Factory(commonApiProvider);
  }
}
