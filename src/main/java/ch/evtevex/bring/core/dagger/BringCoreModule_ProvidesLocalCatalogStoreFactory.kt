/*
 * Builds a BringLocalCatalogStore from four injected collaborators and five DAOs created here.
 * Each get() reads every provider once. It then shares the one SQLiteDatabase and the one
 * BriteDatabase among the DAOs, so all DAOs of a given store work through the same two handles.
 */
package ch.evtevex.bring.core.dagger

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.catalog.BringCatalogFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl_Factory
import ch.evtevex.bring.core.catalog.persistence.BringItemDao
import ch.evtevex.bring.core.catalog.persistence.BringItemIconDao
import ch.evtevex.bring.core.catalog.persistence.BringItemTranslationDao
import ch.evtevex.bring.core.catalog.persistence.BringSectionDao
import ch.evtevex.bring.core.catalog.persistence.BringSectionItemDao
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.dagger.BringPersistenceModule_ProvidesSqlLiteDatabaseFactory
import com.squareup.sqlbrite2.BriteDatabase
import dagger.internal.Factory
import dagger.internal.Provider

class BringCoreModule_ProvidesLocalCatalogStoreFactory(
  @JvmField val fileLoaderProvider: Provider<BringCatalogFileLoader>,
  @JvmField val localizationSystemProvider: Provider<BringLocalizationSystem>,
  @JvmField val userSettingsProvider: Provider<BringUserSettings>,
  @JvmField val iconLoaderProvider: Provider<BringIconLoader>,
  briteDatabaseProvider: BrazeBannerApiImpl_Factory,
  databaseProvider: BringPersistenceModule_ProvidesSqlLiteDatabaseFactory,
) : Factory<BringLocalCatalogStore> {
  /**
   * The constructor takes concrete factory types for these two and stores them as Providers; get()
   * reads these fields, not the parameters.
   */
  @JvmField
  val briteDatabaseProvider: Provider<BriteDatabase> = briteDatabaseProvider
  @JvmField
  val databaseProvider: Provider<SQLiteDatabase> = databaseProvider

  override fun get(): BringLocalCatalogStore {
    // All six providers are read on every call. Whether a new store gets fresh or shared instances
    // depends on what those providers return.
    val fileLoader = fileLoaderProvider.get()
    val localizationSystem = localizationSystemProvider.get()
    val userSettings = userSettingsProvider.get()
    val iconLoader = iconLoaderProvider.get()
    val briteDatabase = briteDatabaseProvider.get()
    val database = databaseProvider.get()
    // Arguments are positional. BringItemTranslationDao alone is given only the SQLiteDatabase,
    // while the other four DAOs get both handles. briteDatabase is also passed to the store itself
    // as its last argument.
    return BringLocalCatalogStore(BringSectionDao(database, briteDatabase),
        BringItemDao(database, briteDatabase), BringItemIconDao(database, briteDatabase),
        BringItemTranslationDao(database), fileLoader, localizationSystem, userSettings, iconLoader,
        BringSectionItemDao(database, briteDatabase), briteDatabase)
  }
}
