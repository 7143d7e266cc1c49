package ch.evtevex.bring.dagger

import ch.evtevex.bring.ad.recommendations.BringPromotedSectionManager
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.spotlight.BringSpotlightManager
import ch.evtevex.bring.common.sync.BringClearAndSyncConfiguration
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.networking.sync.BringSyncable
import ch.evtevex.bring.persistence.helpers.BringLocalCacheResetWorker

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class BringApplicationModule_ProvidesBringPremiumManagerSyncerFactory(
    @JvmField val sponsoredProductManagerProvider: Provider<BringSponsoredProductManager>,
    @JvmField val promotedSectionManagerProvider: Provider<BringPromotedSectionManager>,
    @JvmField val catalogExtensionManagerProvider: Provider<BringCatalogExtensionManager>,
    @JvmField val sectionLeadManagerProvider: Provider<BringSectionLeadManager>,
    @JvmField val spotlightManagerProvider: Provider<BringSpotlightManager>,
    @JvmField val inspirationStreamManagerProvider: Provider<BringInspirationStreamManager>,
    @JvmField val iconLoaderProvider: Provider<BringIconLoader>,
) : Factory<BringClearAndSyncConfiguration> {
  override fun `get`(): BringClearAndSyncConfiguration {
    val sponsoredProductManager = sponsoredProductManagerProvider.get()
    val promotedSectionManager = promotedSectionManagerProvider.get()
    val catalogExtensionManager = catalogExtensionManagerProvider.get()
    val sectionLeadManager = sectionLeadManagerProvider.get()
    val spotlightManager = spotlightManagerProvider.get()
    val inspirationStreamManager = inspirationStreamManagerProvider.get()
    val iconLoader = iconLoaderProvider.get()
    return BringClearAndSyncConfiguration(
        setOf<BringSyncable>(sectionLeadManager, promotedSectionManager,
            sponsoredProductManager, inspirationStreamManager, spotlightManager,
            catalogExtensionManager),
        setOf<BringLocalCacheResetWorker>(sectionLeadManager, promotedSectionManager,
            sponsoredProductManager, inspirationStreamManager, catalogExtensionManager,
            iconLoader))
  }
}
