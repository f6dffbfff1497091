/*
 * Fills the injectable fields of a ScanActivity: it first hands the instance to the BaseActivity
 * injector and then sets mUserStorage from its provider. The static create method and the
 * constructor only store the two collaborators.
 */
package com.taldatra.ui.scan;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UserStorage> mUserStorageProvider;

  public ScanActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UserStorage> mUserStorageProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // A null instance is rejected up front, so neither injector runs on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so the fields declared in BaseActivity are set before the
    // subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static MembersInjector<ScanActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UserStorage> mUserStorageProvider) {
    return new ScanActivity_MembersInjector(supertypeInjector, mUserStorageProvider);
  }
}
