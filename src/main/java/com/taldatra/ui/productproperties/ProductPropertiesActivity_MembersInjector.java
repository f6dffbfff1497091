/*
 * Injects a ProductPropertiesActivity in two steps: the BaseActivity injector handles the
 * inherited fields, then mPresenter is set from the provider. The constructor's asserts fire only
 * when assertions are enabled; create is the factory method the component calls when it wires
 * itself.
 */
package com.taldatra.ui.productproperties;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductPropertiesActivity_MembersInjector implements MembersInjector<ProductPropertiesActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ProductPropertiesPresenter> mPresenterProvider;

  public ProductPropertiesActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ProductPropertiesPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ProductPropertiesActivity instance) {  
    // Checked before anything else, so a null activity never reaches the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Takes whatever the provider returns at this moment; each call of injectMembers asks it
    // again.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ProductPropertiesActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ProductPropertiesPresenter> mPresenterProvider) {  
      return new ProductPropertiesActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

