/*
 * Creates a new BringFileProvider on every get() call, reading the Context from the stored
 * provider each time instead of caching one.
 */
package ch.evtevex.bring.base.helpers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringFileProvider_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringFileProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BringFileProvider(contextProvider.get());
  }
}
