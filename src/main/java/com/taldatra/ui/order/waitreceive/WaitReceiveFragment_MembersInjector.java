/*
 * Fills the injected fields of a WaitReceiveFragment. injectMembers first runs the BaseFragment
 * injector on the instance, then stores a fresh get() from the presenter provider into mPresenter.
 * A component obtains the injector through create, passing those two collaborators.
 */
package com.taldatra.ui.order.waitreceive;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WaitReceiveFragment_MembersInjector implements MembersInjector<WaitReceiveFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WaitReceivePresenter> mPresenterProvider;

  public WaitReceiveFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitReceivePresenter> mPresenterProvider) {  
    // These asserts act only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WaitReceiveFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass's own, so BaseFragment's injected state is
    // already present when mPresenter is set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WaitReceiveFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitReceivePresenter> mPresenterProvider) {  
      return new WaitReceiveFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

