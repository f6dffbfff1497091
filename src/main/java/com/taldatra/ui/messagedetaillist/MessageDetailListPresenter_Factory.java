/*
 * Dagger factory in which each get() constructs a separate MessageDetailListPresenter around the
 * CommonApi its provider returns at that time, and create wraps a provider in a new factory. The
 * assert on the provider is checked only when Java assertions are enabled.
 */
package com.taldatra.ui.messagedetaillist;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDetailListPresenter_Factory implements Factory<MessageDetailListPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public MessageDetailListPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MessageDetailListPresenter get() {
    return new MessageDetailListPresenter(commonApiProvider.get());
  }

  public static Factory<MessageDetailListPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new MessageDetailListPresenter_Factory(commonApiProvider);
  }
}
