/*
 * Injects a LogisticsActivity by first running BaseActivity's member injector on it and then
 * setting mPresenter from the presenter provider.
 */
package com.taldatra.ui.logistics;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogisticsActivity_MembersInjector implements MembersInjector<LogisticsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LogisticsPresenter> mPresenterProvider;

  public LogisticsActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LogisticsPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LogisticsActivity instance) {  
    // A null activity fails fast instead of partly injecting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first so they are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once for each injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LogisticsActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LogisticsPresenter> mPresenterProvider) {  
      return new LogisticsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

