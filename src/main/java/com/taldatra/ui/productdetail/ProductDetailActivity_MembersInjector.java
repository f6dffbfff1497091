/*
 * Fills the injected fields of a ProductDetailActivity. It first runs the BaseActivity injector,
 * so base-class fields are set before the ones below. It then takes mSputil, mPresenter and
 * mUserStorage from their providers, calling get() once each per injection. The constructor's
 * asserts reject null arguments only when assertions are enabled, and create just calls the
 * constructor.
 */
package com.taldatra.ui.productdetail;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector
    implements MembersInjector<ProductDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SPUtil> mSputilProvider;
  private final Provider<ProductDetailPresenter> mPresenterProvider;
  private final Provider<UserStorage> mUserStorageProvider;

  public ProductDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SPUtil> mSputilProvider,
      Provider<ProductDetailPresenter> mPresenterProvider,
      Provider<UserStorage> mUserStorageProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // Null is rejected before the supertype injector or any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mSputil = mSputilProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static MembersInjector<ProductDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SPUtil> mSputilProvider,
      Provider<ProductDetailPresenter> mPresenterProvider,
      Provider<UserStorage> mUserStorageProvider) {
    return new ProductDetailActivity_MembersInjector(
        supertypeInjector, mSputilProvider, mPresenterProvider, mUserStorageProvider);
  }
}
