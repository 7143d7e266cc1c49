/*
 * Supplies a new BringCatalogFileLoader on every get() call, taking the Context from the stored
 * provider at call time rather than at construction.
 */
package ch.evtevex.bring.catalog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringCatalogFileLoader_Factory implements Factory<BringCatalogFileLoader> {
  public final Provider<Context> contextProvider;

  public BringCatalogFileLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringCatalogFileLoader get() {
    return new BringCatalogFileLoader(contextProvider.get());
  }
}
