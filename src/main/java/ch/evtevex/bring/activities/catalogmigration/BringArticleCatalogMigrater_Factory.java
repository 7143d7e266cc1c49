/*
 * Supplies BringArticleCatalogMigrater instances to Dagger, building a new migrater on every get()
 * from five providers held in final fields. Only the user settings object is resolved immediately.
 * The model resetter, lists manager, local settings store and catalog language provider are passed
 * as Lazy wrappers, so each is resolved the first time the migrater calls get() on it, and later
 * calls return that same instance.
 */
package ch.evtevex.bring.activities.catalogmigration;

import ch.evtevex.bring.core.BringCoreModelResetter;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.location.BringCatalogLanguageProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringArticleCatalogMigrater_Factory implements Factory {
  public final Provider<BringCoreModelResetter> bringModelResetterProvider;

  public final Provider<BringListsManager> listsManagerProvider;

  public final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringCatalogLanguageProvider> catalogLanguageProvider;

  public BringArticleCatalogMigrater_Factory(
      Provider<BringCoreModelResetter> bringModelResetterProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringLocalUserSettingsStore> userSettingsStoreProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCatalogLanguageProvider> catalogLanguageProvider) {
    this.bringModelResetterProvider = bringModelResetterProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.catalogLanguageProvider = catalogLanguageProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the migrater constructor, with the eager BringUserSettings in
    // fourth place among the four Lazy values; fresh Lazy wrappers are made per call, so the lazy
    // caching applies to each migrater separately.
    return new BringArticleCatalogMigrater(
        DoubleCheck.lazy(bringModelResetterProvider),
        DoubleCheck.lazy(listsManagerProvider),
        DoubleCheck.lazy(userSettingsStoreProvider),
        userSettingsProvider.get(),
        DoubleCheck.lazy(catalogLanguageProvider));
  }
}
