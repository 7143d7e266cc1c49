/*
 * Builds BringLocalSectionLeadStore for dependency injection from four providers, one per
 * constructor argument. The providers are typed as Provider<Any>, so get casts each value to the
 * expected type. A provider of the wrong type therefore fails with ClassCastException when get
 * runs, not when the factory is constructed.
 */
package ch.evtevex.bring.ad.sectionlead.store

import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadService
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.persistence.files.CachedJsonStorage

import com.squareup.picasso.Picasso

import dagger.internal.Factory
import dagger.internal.Provider

public class BringLocalSectionLeadStore_Factory: Factory<BringLocalSectionLeadStore> {
  private val sectionLeadServiceProvider: Provider<Any>

  private val picassoProvider: Provider<Any>

  private val cachedJsonStorageProvider: Provider<Any>

  private val bringTrackingConfigurationStoreProvider: Provider<Any>

  public constructor(
    sectionLeadServiceProvider: Provider<Any>,
    picassoProvider: Provider<Any>,
    cachedJsonStorageProvider: Provider<Any>,
    bringTrackingConfigurationStoreProvider: Provider<Any>,
  ) {
    this.sectionLeadServiceProvider = sectionLeadServiceProvider
    this.picassoProvider = picassoProvider
    this.cachedJsonStorageProvider = cachedJsonStorageProvider
    this.bringTrackingConfigurationStoreProvider = bringTrackingConfigurationStoreProvider
  }

  /**
   * Each call asks every provider again and constructs a new store; this factory keeps no instance
   * itself.
   */
  public override fun `get`(): BringLocalSectionLeadStore = BringLocalSectionLeadStore(
      sectionLeadServiceProvider.get() as BringSectionLeadService, picassoProvider.get() as
      Picasso, cachedJsonStorageProvider.get() as CachedJsonStorage,
      bringTrackingConfigurationStoreProvider.get() as BringTrackingConfigurationStore,
  )
}
