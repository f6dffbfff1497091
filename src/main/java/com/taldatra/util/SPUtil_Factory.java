/*
 * Dagger factory that builds an SPUtil on demand from an injected Context provider; create() is
 * its static entry point.
 */
package com.taldatra.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SPUtil_Factory implements Factory<SPUtil> {
  private final Provider<Context> contextProvider;

  public SPUtil_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SPUtil get() {  
    // Nothing is cached, so each call fetches the Context again and returns a fresh SPUtil.
    return new SPUtil(contextProvider.get());
  }

  public static Factory<SPUtil> create(Provider<Context> contextProvider) {  
    return new SPUtil_Factory(contextProvider);
  }
}
