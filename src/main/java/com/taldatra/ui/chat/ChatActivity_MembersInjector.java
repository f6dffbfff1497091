/*
 * Fills a ChatActivity's injected fields. The BaseActivity injector runs first, then mPresenter is
 * set from the ChatPresenter provider. DaggerChatComponent obtains one through create and calls
 * injectMembers from its inject method.
 */
package com.taldatra.ui.chat;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ChatPresenter> mPresenterProvider;

  public ChatActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ChatPresenter> mPresenterProvider) {  
    // Checked only when assertions are enabled. Otherwise a null argument is stored and fails on
    // first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {  
    // A null activity fails here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before mPresenter.
    supertypeInjector.injectMembers(instance);
    // The provider is called once for each injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ChatActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ChatPresenter> mPresenterProvider) {  
      return new ChatActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

