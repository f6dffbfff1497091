/*
 * Supplies ShareRecordPresenter instances for injection and builds a new presenter on every get
 * from the CommonApi its provider returns. create is the static way to obtain the factory.
 */
package com.taldatra.ui.sharerecord;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareRecordPresenter_Factory implements Factory<ShareRecordPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public ShareRecordPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // This check runs only when Java assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ShareRecordPresenter get() {
    return new ShareRecordPresenter(commonApiProvider.get());
  }

  public static Factory<ShareRecordPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new ShareRecordPresenter_Factory(commonApiProvider);
  }
}
