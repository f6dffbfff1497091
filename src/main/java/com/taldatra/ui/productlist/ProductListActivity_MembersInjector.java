/*
 * Fills a ProductListActivity's injectable fields: first those declared on BaseActivity, through
 * the supertype injector, then mPresenter from the presenter provider. Both collaborators are
 * handed in through create and never change afterwards.
 */
package com.taldatra.ui.productlist;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductListActivity_MembersInjector implements MembersInjector<ProductListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ProductListPresenter> mPresenterProvider;

  public ProductListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ProductListPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ProductListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first so they are in place before the activity's own field is set, following
    // the class hierarchy from parent to child.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ProductListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ProductListPresenter> mPresenterProvider) {  
      return new ProductListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

