/*
 * Fills a ShareRecordActivity's injected fields: first whatever its BaseActivity part needs,
 * through the supertype injector, then the presenter from its provider.
 */
package com.taldatra.ui.sharerecord;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareRecordActivity_MembersInjector implements MembersInjector<ShareRecordActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ShareRecordPresenter> mPresenterProvider;

  public ShareRecordActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ShareRecordPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ShareRecordActivity instance) {  
    // Rejected before either step runs, so no field is half set on a null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so they are in place by the time mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // Takes a fresh get() on each injection, so each activity gets whatever the provider hands out
    // for that call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ShareRecordActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ShareRecordPresenter> mPresenterProvider) {  
      return new ShareRecordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

