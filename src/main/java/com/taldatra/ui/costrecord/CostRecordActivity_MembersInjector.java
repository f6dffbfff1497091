/*
 * Fills a CostRecordActivity's injected fields: first everything the BaseActivity injector sets,
 * then mPresenter from its provider.
 */
package com.taldatra.ui.costrecord;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CostRecordActivity_MembersInjector implements MembersInjector<CostRecordActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<CostRecordPresenter> mPresenterProvider;

  public CostRecordActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<CostRecordPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CostRecordActivity instance) {  
    // A null activity fails here, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so BaseActivity's fields are set before the presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // Takes a value from the provider on each call; whether that is a new presenter depends on the
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CostRecordActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<CostRecordPresenter> mPresenterProvider) {  
      return new CostRecordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

