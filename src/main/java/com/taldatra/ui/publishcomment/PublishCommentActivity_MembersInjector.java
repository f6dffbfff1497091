/*
 * Performs field injection on a PublishCommentActivity: it delegates the inherited BaseActivity
 * fields to the supertype injector and then assigns mPresenter from its provider, in that order.
 * Instances come from create, which the component calls once while wiring itself.
 */
package com.taldatra.ui.publishcomment;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PublishCommentActivity_MembersInjector implements MembersInjector<PublishCommentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PublishCommentPresenter> mPresenterProvider;

  public PublishCommentActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<PublishCommentPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PublishCommentActivity instance) {  
    // A null activity is refused before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PublishCommentActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<PublishCommentPresenter> mPresenterProvider) {  
      return new PublishCommentActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

