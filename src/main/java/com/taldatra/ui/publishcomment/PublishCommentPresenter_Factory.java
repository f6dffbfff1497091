/*
 * Builds the comment presenter for Dagger: each get() creates a new PublishCommentPresenter from
 * whatever CommonApi the provider yields at that moment, so nothing is cached here, and create
 * wraps a provider in a new factory.
 */
package com.taldatra.ui.publishcomment;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 评价
 *
 */

public final class PublishCommentPresenter_Factory
    implements Factory<PublishCommentPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public PublishCommentPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // A null provider is rejected here only when Java assertions are enabled; otherwise the null
    // surfaces as an exception in get().
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public PublishCommentPresenter get() {
    return new PublishCommentPresenter(commonApiProvider.get());
  }

  public static Factory<PublishCommentPresenter> create(
      Provider<CommonApi> commonApiProvider) {
    return new PublishCommentPresenter_Factory(commonApiProvider);
  }
}
