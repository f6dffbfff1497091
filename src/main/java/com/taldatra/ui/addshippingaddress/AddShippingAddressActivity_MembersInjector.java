/*
 * Fills AddShippingAddressActivity's fields in two steps. BaseActivity's fields come from
 * supertypeInjector, then mPresenter from mPresenterProvider. DaggerAddShippingAddressComponent
 * builds it and calls it from inject.
 */
package com.taldatra.ui.addshippingaddress;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddShippingAddressActivity_MembersInjector implements MembersInjector<AddShippingAddressActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AddShippingAddressPresenter> mPresenterProvider;

  public AddShippingAddressActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<AddShippingAddressPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AddShippingAddressActivity instance) {  
    // Rejects null before anything is set, so a failed call leaves no half-filled instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields go first, so the subclass field is set on an object whose BaseActivity
    // fields are already in place.
    supertypeInjector.injectMembers(instance);
    // mPresenter is set from a new get() on every injection. Whether that is a new presenter
    // depends on the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AddShippingAddressActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<AddShippingAddressPresenter> mPresenterProvider) {  
      return new AddShippingAddressActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

