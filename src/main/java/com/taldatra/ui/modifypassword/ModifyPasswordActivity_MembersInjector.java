/*
 * Fills a ModifyPasswordActivity's injected fields: the inherited BaseActivity ones through the
 * supertype injector, then its own presenter from the provider. A null instance throws at once.
 * The asserts on the constructor arguments only run when Java assertions are enabled.
 */
package com.taldatra.ui.modifypassword;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ModifyPasswordPresenter> mPresenterProvider;

  public ModifyPasswordActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ModifyPasswordPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so each activity receives whatever the provider
    // returns at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ModifyPasswordActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ModifyPasswordPresenter> mPresenterProvider) {  
      return new ModifyPasswordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

