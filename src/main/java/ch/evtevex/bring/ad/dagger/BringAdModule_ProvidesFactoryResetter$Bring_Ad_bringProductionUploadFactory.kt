/*
 * Gathers the promoted section, section lead and product spotlight stores into a set of
 * factory-reset workers. Any code that iterates this multibound set will therefore reach each
 * store. get() pulls one instance from each provider and delegates to the static companion
 * function, which can also be called directly with ready instances.
 */
package ch.evtevex.bring.ad.dagger

import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore
import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore_Factory
import ch.evtevex.bring.ad.promotedsections.rest.service.BringLocalPromotedSectionStore
import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStore
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class `BringAdModule_ProvidesFactoryResetter$Bring_Ad_bringProductionUploadFactory`(
  @JvmField public val promotedSectionStoreProvider: Provider<BringLocalPromotedSectionStore>,
  @JvmField public val sectionLeadStoreProvider: Provider<BringLocalSectionLeadStore>,
  @JvmField public val localProductSpotlightsStoreProvider: BringLocalProductSpotlightsStore_Factory,
) : Factory<Set<@JvmSuppressWildcards FactoryResetWorker>> {
  /**
   * The providers are resolved in the same order as the parameters of the companion function.
   */
  override fun get(): Set<FactoryResetWorker> =
      `providesFactoryResetter$Bring_Ad_bringProductionUpload`(promotedSectionStoreProvider.get(),
      sectionLeadStoreProvider.get(), localProductSpotlightsStoreProvider.get())

  public companion object {
    @JvmStatic
    public fun `providesFactoryResetter$Bring_Ad_bringProductionUpload`(
        promotedSectionStore: BringLocalPromotedSectionStore,
        sectionLeadStore: BringLocalSectionLeadStore,
        localProductSpotlightsStore: BringLocalProductSpotlightsStore): Set<FactoryResetWorker> {
      // Each store type must be a FactoryResetWorker to fit in this set. setOf removes duplicates
      // by equals, so equal instances would leave fewer than three workers.
      val workers = setOf<FactoryResetWorker>(promotedSectionStore, sectionLeadStore,
          localProductSpotlightsStore)
      // Throws if the provided set is null, keeping the binding non-null.
      Preconditions.checkNotNullFromProvides(workers)
      return workers
    }
  }
}
