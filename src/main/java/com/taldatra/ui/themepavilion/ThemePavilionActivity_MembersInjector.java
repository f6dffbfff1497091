/*
 * Fills a ThemePavilionActivity's injectable fields: BaseActivity's own fields through the
 * supertype injector first, then mPresenter from the presenter provider.
 */
package com.taldatra.ui.themepavilion;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThemePavilionActivity_MembersInjector implements MembersInjector<ThemePavilionActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ThemePavilionPresenter> mPresenterProvider;

  /**
   * The asserts run only with Java assertions enabled. Without them, a null provider is kept and
   * fails at the first injection.
   */
  public ThemePavilionActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ThemePavilionPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ThemePavilionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection. The factory this is wired to returns a new
    // presenter each time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ThemePavilionActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ThemePavilionPresenter> mPresenterProvider) {  
      return new ThemePavilionActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

