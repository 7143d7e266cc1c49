/*
 * Builds a BringSyncerConfiguration by taking one instance of each of 23 managers and stores from
 * their providers and sorting them into twelve sets of Syncable objects. Each set lists the
 * participants for one kind of sync, and one manager may sit in several sets;
 * listActivitystreamManager, for example, is in the customer, refresh and add sets. get() reads
 * every provider first and only then builds the sets, so all sets in one result share the objects
 * from those single calls. The twelve sets reach the configuration constructor by position.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.common.BringSyncerConfiguration
import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.discounts.BringDiscountsProviderConfigurationManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.listactivitystream.data.BringListActivitystreamManager
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.prediction.productrecommendations.BringProductRecommendationsManager
import ch.evtevex.bring.prediction.shopperdna.BringShopperDNAManager
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Each argument is a Provider kept as a public JVM field. Nothing is fetched until get() runs, so
 * building this factory creates no manager.
 */
class BringApplicationModule_ProvidesSyncerConfigurationFactory(
    @JvmField val usersManagerProvider: Provider<BringUsersManager>,
    @JvmField val listsManagerProvider: Provider<BringListsManager>,
    @JvmField val backendUserSettingsManagerProvider: Provider<BringBackendUserSettingsManager>,
    @JvmField val featureManagerProvider: Provider<BringFeatureManager>,
    @JvmField val featureToggleManagerProvider: Provider<FeatureToggleManager>,
    @JvmField val listContentManagerProvider: Provider<BringListContentManager>,
    @JvmField val sponsoredProductManagerProvider: Provider<BringSponsoredProductManager>,
    @JvmField val promotedSectionManagerProvider: Provider<BringPromotedSectionManager>,
    @JvmField val sectionLeadManagerProvider: Provider<BringSectionLeadManager>,
    @JvmField val spotlightManagerProvider: Provider<BringSpotlightManager>,
    @JvmField val messageManagerProvider: Provider<BringMessageManager>,
    @JvmField val inspirationStreamManagerProvider: Provider<BringInspirationStreamManager>,
    @JvmField val discountsProviderConfigurationManagerProvider: Provider<BringDiscountsProviderConfigurationManager>,
    @JvmField val walletManagerProvider: Provider<BringWalletManager>,
    @JvmField val premiumManagerProvider: Provider<BringPremiumManager>,
    @JvmField val itemSearchManagerProvider: Provider<BringItemSearchManager>,
    @JvmField val productRecommendationsManagerProvider: Provider<BringProductRecommendationsManager>,
    @JvmField val specificationManagerProvider: Provider<BringSpecificationManager>,
    @JvmField val shopperDNAManagerProvider: Provider<BringShopperDNAManager>,
    @JvmField val catalogExtensionManagerProvider: Provider<BringCatalogExtensionManager>,
    @JvmField val offersConfigurationManagerProvider: Provider<OffersConfigurationManager>,
    @JvmField val listActivitystreamManagerProvider: Provider<BringListActivitystreamManager>,
    @JvmField val bringTrackingConfigurationStoreProvider: Provider<BringTrackingConfigurationStore>
) : Factory<BringSyncerConfiguration> {
    // Each call reads all 23 providers once and builds a fresh BringSyncerConfiguration from what
    // they return.
    override fun get(): BringSyncerConfiguration {
        // All managers are fetched up front, before any set is built, so a manager listed in
        // several sets is the same object in each. Calling a provider inside each setOf would give
        // separate instances wherever a binding is unscoped.
        val usersManager = usersManagerProvider.get()
        val listsManager = listsManagerProvider.get()
        val backendUserSettingsManager = backendUserSettingsManagerProvider.get()
        val featureManager = featureManagerProvider.get()
        val featureToggleManager = featureToggleManagerProvider.get()
        val listContentManager = listContentManagerProvider.get()
        val sponsoredProductManager = sponsoredProductManagerProvider.get()
        val promotedSectionManager = promotedSectionManagerProvider.get()
        val sectionLeadManager = sectionLeadManagerProvider.get()
        val spotlightManager = spotlightManagerProvider.get()
        val messageManager = messageManagerProvider.get()
        val inspirationStreamManager = inspirationStreamManagerProvider.get()
        val discountsProviderConfigurationManager = discountsProviderConfigurationManagerProvider.get()
        val walletManager = walletManagerProvider.get()
        val premiumManager = premiumManagerProvider.get()
        val itemSearchManager = itemSearchManagerProvider.get()
        val productRecommendationsManager = productRecommendationsManagerProvider.get()
        val specificationManager = specificationManagerProvider.get()
        val shopperDNAManager = shopperDNAManagerProvider.get()
        val catalogExtensionManager = catalogExtensionManagerProvider.get()
        val offersConfigurationManager = offersConfigurationManagerProvider.get()
        val listActivitystreamManager = listActivitystreamManagerProvider.get()
        val bringTrackingConfigurationStore = bringTrackingConfigurationStoreProvider.get()

        // Seven members. setOf keeps insertion order, so iteration starts with listsManager and
        // then usersManager. Assigning these to Set<Syncable> compiles only because every listed
        // type is a Syncable.
        val appSyncables: Set<Syncable> = setOf(
            listsManager, usersManager, backendUserSettingsManager, featureManager, featureToggleManager,
            offersConfigurationManager, bringTrackingConfigurationStore
        )

        // Shares listsManager and usersManager with appSyncables. These are the same two objects,
        // taken from the single fetch above.
        val customerSyncables: Set<Syncable> = setOf(listsManager, usersManager, listActivitystreamManager)

        // Three list-level members. catalogExtensionManager and messageManager also appear in
        // modificationSyncables.
        val listSyncables: Set<Syncable> = setOf(listContentManager, catalogExtensionManager, messageManager)

        // The largest set, with nine members. listActivitystreamManager is also in
        // customerSyncables and addSyncables.
        val refreshSyncables: Set<Syncable> = setOf(
            discountsProviderConfigurationManager, inspirationStreamManager, premiumManager,
            walletManager, itemSearchManager, specificationManager, productRecommendationsManager,
            shopperDNAManager, listActivitystreamManager
        )

        // Four members. promotedSectionManager is also in addSyncables, adsSyncables and
        // homeScreenSyncables.
        val adSyncables: Set<Syncable> = setOf(
            catalogExtensionManager, specificationManager, promotedSectionManager, sectionLeadManager
        )

        // A separate set from adSyncables and adsSyncables despite the similar names; each goes
        // into its own constructor slot.
        val addSyncables: Set<Syncable> = setOf(
            specificationManager, promotedSectionManager, listActivitystreamManager
        )

        // Four members. sponsoredProductManager, spotlightManager and promotedSectionManager also
        // appear in homeScreenSyncables.
        val adsSyncables: Set<Syncable> = setOf(
            sponsoredProductManager, promotedSectionManager, sectionLeadManager, spotlightManager
        )

        // No syncable is listed here, but the empty set is still passed so the constructor
        // receives all twelve arguments.
        val removeSyncables: Set<Syncable> = setOf()

        // Holds only inspirationStreamManager, which also appears in refreshSyncables.
        val loginSyncables: Set<Syncable> = setOf(inspirationStreamManager)

        // Four members. walletManager is the only one here that is not also in adsSyncables.
        val homeScreenSyncables: Set<Syncable> = setOf(
            sponsoredProductManager, spotlightManager, promotedSectionManager, walletManager
        )

        // Seven members. specificationManager appears here and in the refresh, ad and add sets,
        // four sets in all.
        val modificationSyncables: Set<Syncable> = setOf(
            sponsoredProductManager, messageManager, catalogExtensionManager, shopperDNAManager,
            itemSearchManager, specificationManager, productRecommendationsManager
        )

        // Two members, both also listed in appSyncables.
        val appBootstrapSyncables: Set<Syncable> = setOf(
            featureToggleManager, bringTrackingConfigurationStore
        )

        // The arguments are matched by position, and all have the type Set<Syncable>. Swapping two
        // of them would still compile but would silently send syncables to the wrong slot, so keep
        // this order in step with BringSyncerConfiguration's constructor.
        return BringSyncerConfiguration(
            appSyncables, customerSyncables, listSyncables, refreshSyncables,
            adSyncables, addSyncables, adsSyncables, removeSyncables, loginSyncables,
            homeScreenSyncables, modificationSyncables, appBootstrapSyncables
        )
    }
}
