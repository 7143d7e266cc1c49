/*
 * Gathers the ad, catalog, inspiration and icon managers into a BringClearAndSyncConfiguration
 * holding two sets: objects that sync and objects that reset local caches. Each manager is fetched
 * once per get call, so one instance can sit in both sets.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager
import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager_Factory
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager_Factory
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.common.sync.BringClearAndSyncConfiguration
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker
import dagger.internal.Factory
import dagger.internal.Provider

class BringApplicationModule_ProvidesClearAndResyncConfigurationFactory(val sponsoredProductManagerProvider: Provider<BringSponsoredProductManager>, val promotedSectionManagerProvider: BringPromotedSectionManager_Factory, val catalogExtensionManagerProvider: Provider<BringCatalogExtensionManager>, val sectionLeadManagerProvider: Provider<BringSectionLeadManager>, val spotlightManagerProvider: BringSpotlightManager_Factory, val inspirationStreamManagerProvider: Provider<BringInspirationStreamManager>, val iconLoaderProvider: Provider<BringIconLoader>) : Factory<Any> {
    override fun get(): Any {
        val sponsoredProductManager = sponsoredProductManagerProvider.get()
        // The promoted section and spotlight managers come from concrete factory classes, so their
        // untyped results are cast, and a wrong type throws ClassCastException.
        val promotedSectionManager = promotedSectionManagerProvider.get() as BringPromotedSectionManager
        val catalogExtensionManager = catalogExtensionManagerProvider.get()
        val sectionLeadManager = sectionLeadManagerProvider.get()
        val spotlightManager = spotlightManagerProvider.get() as BringSpotlightManager
        val inspirationStreamManager = inspirationStreamManagerProvider.get()
        val iconLoader = iconLoaderProvider.get()
        // The spotlight manager syncs but is not a cache reset worker. setOf keeps insertion order
        // and drops duplicates, so two providers returning one equal object give five entries, not
        // six.
        val syncables = setOf<Syncable>(sectionLeadManager, promotedSectionManager, sponsoredProductManager, inspirationStreamManager, spotlightManager, catalogExtensionManager)
        // The icon loader only resets caches and takes no part in syncing, while the other five
        // managers here also appear in the sync set.
        val workers = setOf<LocalCacheResetWorker>(sectionLeadManager, promotedSectionManager, sponsoredProductManager, inspirationStreamManager, catalogExtensionManager, iconLoader)
        return BringClearAndSyncConfiguration(syncables, workers)
    }
}
