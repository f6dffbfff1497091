/*
 * Dagger factory that constructs a new MessageDetailPresenter on each get(), passing the CommonApi
 * the provider returns at that moment; create is the static way to obtain one. The constructor's
 * assert only fires when Java assertions are on.
 */
package com.taldatra.ui.messagedetail;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDetailPresenter_Factory implements Factory<MessageDetailPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public MessageDetailPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MessageDetailPresenter get() {
    return new MessageDetailPresenter(commonApiProvider.get());
  }

  public static Factory<MessageDetailPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new MessageDetailPresenter_Factory(commonApiProvider);
  }
}
