/*
 * Dagger factory that builds a BringWorkManager from its single context provider, resolving the
 * context only when get() is called.
 */
package ch.evtevex.bring.work;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringWorkManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringWorkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BringWorkManager(contextProvider.get());
  }
}
