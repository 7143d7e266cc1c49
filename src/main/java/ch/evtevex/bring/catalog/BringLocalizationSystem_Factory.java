/*
 * Creates a BringLocalizationSystem on each get() call, handing it whatever translation file
 * loader the stored provider yields at that moment. Nothing is cached here, so each call
 * constructs a new system.
 */
package ch.evtevex.bring.catalog;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalizationSystem_Factory implements Factory<BringLocalizationSystem> {
  public final Provider<BringCatalogTranslationFileLoader> bringCatalogTranslationFileLoaderProvider;

  public BringLocalizationSystem_Factory(
      Provider<BringCatalogTranslationFileLoader> bringCatalogTranslationFileLoaderProvider) {
    this.bringCatalogTranslationFileLoaderProvider = bringCatalogTranslationFileLoaderProvider;
  }

  @Override
  public BringLocalizationSystem get() {
    return new BringLocalizationSystem(bringCatalogTranslationFileLoaderProvider.get());
  }
}
