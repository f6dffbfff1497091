/*
 * Dagger factory that builds a new WaitReceivePresenter on each get(), asking the provider for
 * CommonApi at that moment.
 */
package com.taldatra.ui.order.waitreceive;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitReceivePresenter_Factory implements Factory<WaitReceivePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public WaitReceivePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // This check only runs when JVM assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public WaitReceivePresenter get() {
    return new WaitReceivePresenter(commonApiProvider.get());
  }

  public static Factory<WaitReceivePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new WaitReceivePresenter_Factory(commonApiProvider);
  }
}
