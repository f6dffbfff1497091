/*
 * Injects a MessageDetailActivity by first running the BaseActivity injector on it and then
 * setting mPresenter to the value taken from the presenter provider at that moment.
 */
package com.taldatra.ui.messagedetail;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageDetailActivity_MembersInjector implements MembersInjector<MessageDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MessageDetailPresenter> mPresenterProvider;

  public MessageDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<MessageDetailPresenter> mPresenterProvider) {  
    // These asserts only act with assertions enabled; create performs no checks of its own.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageDetailActivity instance) {  
    // A null instance is refused before the base injector ever sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MessageDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<MessageDetailPresenter> mPresenterProvider) {  
      return new MessageDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

