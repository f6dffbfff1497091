/*
 * Dagger factory in which every get() builds a new MessagePresenter from the provider's current
 * CommonApi, and create wraps a provider. The null assert only runs with Java assertions enabled.
 */
package com.taldatra.ui.message;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public MessagePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MessagePresenter get() {
    return new MessagePresenter(commonApiProvider.get());
  }

  public static Factory<MessagePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new MessagePresenter_Factory(commonApiProvider);
  }
}
