/*
 * A Dagger members injector for MapActivity. It holds the BaseActivity injector and providers for
 * MapPresenter and SPUtil. injectMembers rejects null with a NullPointerException, runs the
 * superclass injection first and then assigns each field from one get() call. create is a static
 * shortcut for the constructor.
 */
package com.taldatra.ui.map;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link MapActivity}.
 *
 */
public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MapPresenter> mPresenterProvider;
  private final Provider<SPUtil> mSPUtilProvider;

  public MapActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MapPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    // These checks only fire when JVM assertions are enabled; otherwise nulls pass through
    // silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
  }

  @Override
  public void injectMembers(MapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own, so base setup sees its dependencies
    // first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
  }

  public static MembersInjector<MapActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MapPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    return new MapActivity_MembersInjector(
        supertypeInjector, mPresenterProvider, mSPUtilProvider);
  }
}
