/*
 * Fills MessageActivity's injected fields for Dagger. injectMembers rejects a null activity with a
 * NullPointerException, runs the BaseActivity injector first so inherited fields are set, then
 * assigns mUserStorage and mPresenter from their providers. Whether those providers hand out
 * shared or new objects is up to them, not this class. The fields are package-private, which lets
 * this class in the same package assign them directly.
 */
package com.taldatra.ui.message;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<UserStorage> mUserStorageProvider, Provider<MessagePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MessageActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<UserStorage> mUserStorageProvider, Provider<MessagePresenter> mPresenterProvider) {
    return new MessageActivity_MembersInjector(supertypeInjector, mUserStorageProvider, mPresenterProvider);
  }
}
