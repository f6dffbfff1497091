/*
 * Fills a MessageDetailListActivity in two steps: the BaseActivity injector handles the inherited
 * fields, then mPresenter is assigned from the presenter provider, so the presenter is in place
 * only after the base fields.
 */
package com.taldatra.ui.messagedetaillist;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageDetailListActivity_MembersInjector implements MembersInjector<MessageDetailListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MessageDetailListPresenter> mPresenterProvider;

  public MessageDetailListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<MessageDetailListPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    // Null arguments are caught here only when assertions are enabled; otherwise they fail on the
    // first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageDetailListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory used by the component; it performs no checks beyond the constructor's asserts.
   */
  public static MembersInjector<MessageDetailListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<MessageDetailListPresenter> mPresenterProvider) {  
      return new MessageDetailListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

