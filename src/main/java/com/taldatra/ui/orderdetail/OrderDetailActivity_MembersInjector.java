/*
 * Fills the injected fields of an OrderDetailActivity. injectMembers delegates to the BaseActivity
 * injector, then assigns mPresenter from its provider. DaggerOrderDetailComponent builds it
 * through create.
 */
package com.taldatra.ui.orderdetail;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<OrderDetailPresenter> mPresenterProvider;

  public OrderDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<OrderDetailPresenter> mPresenterProvider) {  
    // Active only with assertions enabled; without them a null is kept and surfaces on the first
    // injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so the base fields are set before the presenter. A null instance
    // is rejected above, before either step runs.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<OrderDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<OrderDetailPresenter> mPresenterProvider) {  
      return new OrderDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

