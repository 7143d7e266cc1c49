/*
 * Supplies a new BringCatalogTranslationFileLoader on every get() call. The Context is fetched
 * from the provider each time, so this factory holds no Context of its own.
 */
package ch.evtevex.bring.catalog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringCatalogTranslationFileLoader_Factory implements Factory<BringCatalogTranslationFileLoader> {
  public final Provider<Context> contextProvider;

  public BringCatalogTranslationFileLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringCatalogTranslationFileLoader get() {
    return new BringCatalogTranslationFileLoader(contextProvider.get());
  }
}
