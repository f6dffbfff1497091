/*
 * A Dagger Factory for ChatPresenter: each get call asks the provider for a CommonApi and returns
 * a new presenter, so no presenter is shared between calls.
 */
package com.taldatra.ui.chat;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public ChatPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ChatPresenter get() {
    return new ChatPresenter(commonApiProvider.get());
  }

  public static Factory<ChatPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new ChatPresenter_Factory(commonApiProvider);
  }
}
