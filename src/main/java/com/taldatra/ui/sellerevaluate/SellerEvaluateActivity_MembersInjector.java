/*
 * Injects a SellerEvaluateActivity by running the BaseActivity injector first and then assigning
 * mPresenter the value the presenter provider returns.
 */
package com.taldatra.ui.sellerevaluate;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SellerEvaluateActivity_MembersInjector implements MembersInjector<SellerEvaluateActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SellerEvaluatePresenter> mPresenterProvider;

  public SellerEvaluateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerEvaluatePresenter> mPresenterProvider) {  
    // Both arguments are checked only by assert, so with assertions disabled a null is stored and
    // fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SellerEvaluateActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first so BaseActivity's dependencies are set before the subclass field;
    // mPresenter must not be private for this assignment to compile.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SellerEvaluateActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerEvaluatePresenter> mPresenterProvider) {  
      return new SellerEvaluateActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

