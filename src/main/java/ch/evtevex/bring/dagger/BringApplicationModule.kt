/*
 * Supplies the app-wide Dagger bindings for the main Bring application: the application instance,
 * the shared Gson, system services, the push pipeline, sync groupings, reset and indexing workers,
 * and constants read from resources. Every provider is a @JvmStatic function on a Kotlin object,
 * so Dagger calls it without creating an instance. Several providers take managers bound elsewhere
 * and regroup them, so one manager object can sit in the push worker list, in several sync groups
 * and in the clear-and-resync sets, and every group then shares that object's state. Providers
 * marked @Singleton run once per component and their result is cached, while the rest run on every
 * injection.
 */
package ch.evtevex.bring.dagger

import android.app.Application
import android.app.NotificationManager
import android.content.Context

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.appindexing.BringListContentIndexingWorker
import ch.evtevex.bring.common.BringSyncerConfiguration
import ch.evtevex.bring.common.sync.BringClearAndSyncConfiguration
import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.itemdetails.BringItemDetailPushProcessor
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings
import ch.evtevex.bring.core.push.BringBadgeUpdatePushProcessor
import ch.evtevex.bring.core.push.BringGenericMessageProcessor
import ch.evtevex.bring.core.push.BringNotificationPushProcessor
import ch.evtevex.bring.core.push.BringPushProcessor
import ch.evtevex.bring.core.push.BringPushWorker
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.deeplinks.push.BringPushCampaignPushProcessor
import ch.evtevex.bring.discounts.BringDiscountsProviderConfigurationManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.intro.BringIntroPreferences
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listactivitystream.data.BringListActivitystreamManager
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.prediction.productrecommendations.BringProductRecommendationsManager
import ch.evtevex.bring.prediction.shopperdna.BringShopperDNAManager
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.services.push.BringTemplatePushProcessor
import ch.evtevex.bring.slices.BringDefaultSliceIndexingWorker
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named
import javax.inject.Singleton


@Module
@Suppress("unused")
object BringApplicationModule {

	@Provides
	@Singleton
	@JvmStatic
	fun provideBringApplication(application: Application): BringApplication {
		// The cast assumes the Application bound into the graph is a BringApplication; any other
		// subclass fails here with a ClassCastException on first injection.
		return application as BringApplication
	}

	@Provides
	@Singleton
	@JvmStatic
	fun providesAppGson(): Gson {
		// Uses default Gson settings with no custom adapters, and as a singleton the same instance
		// is shared by every consumer of an unqualified Gson.
		return GsonBuilder().create()
	}

	@Provides
	@JvmStatic
	fun provideNotificationService(bringApplication: BringApplication): NotificationManager {
		// Not scoped, so each injection queries the system service again; the cast holds because
		// NOTIFICATION_SERVICE returns a NotificationManager.
		return bringApplication.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesBringPushCampaignPushProcessor(userSettings: BringUserSettings,
			systemNotificationManager: SystemNotificationManager,
			notificationSettings: BringNotificationSettings): BringPushCampaignPushProcessor {
		// Scoped as a singleton, so the instance injected on its own is the same object that
		// providesBringPushProcessor places in its worker list.
		return BringPushCampaignPushProcessor(userSettings, systemNotificationManager, notificationSettings)
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesBringPushProcessor(bringUserSettings: BringUserSettings,
			listsManager: BringListsManager,
			bringBadgeUpdatePushProcessor: BringBadgeUpdatePushProcessor,
			bringNotificationPushProcessor: BringNotificationPushProcessor,
			bringItemDetailPushProcessor: BringItemDetailPushProcessor,
			bringTemplatePushProcessor: BringTemplatePushProcessor,
			pushCampaignPushProcessor: BringPushCampaignPushProcessor,
			bringGenericMessageProcessor: BringGenericMessageProcessor,
			@Named("clientInstanceId") clientInstanceId: String
	): BringPushProcessor {
		// listOf keeps the order given, so BringPushProcessor receives the workers from badge
		// update first to generic message last; the @Named qualifier on clientInstanceId keeps it
		// apart from other String bindings such as the GCM sender ID.
		return BringPushProcessor(bringUserSettings, listsManager, listOf<BringPushWorker>(
				bringBadgeUpdatePushProcessor,
				bringNotificationPushProcessor,
				bringItemDetailPushProcessor,
				bringTemplatePushProcessor,
				pushCampaignPushProcessor,
				bringGenericMessageProcessor), clientInstanceId)
	}

	/**
	 * One group of syncers per sync trigger. A manager may sit in several groups; setOf keeps
	 * the order in which the managers are listed.
	 */
	@Provides
	@JvmStatic
	@Singleton
	fun providesSyncerConfiguration(usersManager: BringUsersManager,
			listsManager: BringListsManager,
			backendUserSettingsManager: BringBackendUserSettingsManager,
			featureManager: BringFeatureManager,
			featureToggleManager: FeatureToggleManager,
			listContentManager: BringListContentManager,
			sponsoredProductManager: BringSponsoredProductManager,
			promotedSectionManager: BringPromotedSectionManager,
			sectionLeadManager: BringSectionLeadManager,
			spotlightManager: BringSpotlightManager,
			messageManager: BringMessageManager,
			inspirationStreamManager: BringInspirationStreamManager,
			discountsProviderConfigurationManager: BringDiscountsProviderConfigurationManager,
			walletManager: BringWalletManager,
			premiumManager: BringPremiumManager,
			itemSearchManager: BringItemSearchManager,
			productRecommendationsManager: BringProductRecommendationsManager,
			specificationManager: BringSpecificationManager,
			shopperDNAManager: BringShopperDNAManager,
			catalogExtensionManager: BringCatalogExtensionManager,
			offersConfigurationManager: OffersConfigurationManager,
			listActivitystreamManager: BringListActivitystreamManager,
			bringTrackingConfigurationStore: BringTrackingConfigurationStore
	): BringSyncerConfiguration {
		// setOf<Syncable> gives every group the declared type Set<Syncable> although the managers
		// have different classes. The same objects recur across groups: listsManager and
		// usersManager are in both the core and list groups, and listActivitystreamManager is in
		// the list, feature and list-changed groups. A duplicate inside one setOf would collapse
		// to a single entry, but none occurs here, so for example the core group holds seven
		// members.
		val coreSyncers = setOf<Syncable>(listsManager, usersManager, backendUserSettingsManager, featureManager,
				featureToggleManager, offersConfigurationManager, bringTrackingConfigurationStore)
		val listSyncers = setOf<Syncable>(listsManager, usersManager, listActivitystreamManager)
		val listContentSyncers = setOf<Syncable>(listContentManager, catalogExtensionManager, messageManager)
		val featureSyncers = setOf<Syncable>(discountsProviderConfigurationManager, inspirationStreamManager, premiumManager,
				walletManager, itemSearchManager, specificationManager, productRecommendationsManager, shopperDNAManager,
				listActivitystreamManager)
		val articleLanguageChangedSyncers = setOf<Syncable>(catalogExtensionManager, specificationManager,
				promotedSectionManager, sectionLeadManager)
		val listChangedSyncers = setOf<Syncable>(specificationManager, promotedSectionManager, listActivitystreamManager)
		val adSyncers = setOf<Syncable>(sponsoredProductManager, promotedSectionManager, sectionLeadManager, spotlightManager)
		// No partner syncers are registered; the group is empty, not null.
		val partnerSyncers = setOf<Syncable>()
		val checkForChangesSyncers = setOf<Syncable>(inspirationStreamManager)
		val dailySyncers = setOf<Syncable>(sponsoredProductManager, spotlightManager, promotedSectionManager, walletManager)
		val loadLocalStateSyncers = setOf<Syncable>(sponsoredProductManager, messageManager, catalogExtensionManager,
				shopperDNAManager, itemSearchManager, specificationManager, productRecommendationsManager)
		// Both members of this group are also core syncers.
		val newUserRegisteredSyncers = setOf<Syncable>(featureToggleManager, bringTrackingConfigurationStore)
		// The arguments are positional and all typed Set<Syncable>; keep this order matched to the
		// constructor.
		return BringSyncerConfiguration(
				coreSyncers, listSyncers, listContentSyncers, featureSyncers,
				articleLanguageChangedSyncers, listChangedSyncers, adSyncers, partnerSyncers, checkForChangesSyncers,
				dailySyncers, loadLocalStateSyncers, newUserRegisteredSyncers
		)
	}

	/**
	 * What a reload of the cached content clears and syncs again. Spotlights are synced but not
	 * reset, and the icon loader is reset but not synced.
	 */
	@Provides
	@JvmStatic
	@Singleton
	fun providesClearAndResyncConfiguration(sponsoredProductManager: BringSponsoredProductManager,
			promotedSectionManager: BringPromotedSectionManager,
			catalogExtensionManager: BringCatalogExtensionManager,
			sectionLeadManager: BringSectionLeadManager,
			spotlightManager: BringSpotlightManager,
			inspirationStreamManager: BringInspirationStreamManager,
			iconLoader: BringIconLoader): BringClearAndSyncConfiguration {
		// The five managers listed in both sets must implement both Syncable and
		// LocalCacheResetWorker for this to compile, and each set iterates in the order its
		// members are listed.
		val syncables = setOf<Syncable>(sectionLeadManager, promotedSectionManager, sponsoredProductManager,
				inspirationStreamManager, spotlightManager, catalogExtensionManager)
		val workers = setOf<LocalCacheResetWorker>(sectionLeadManager, promotedSectionManager, sponsoredProductManager,
				inspirationStreamManager, catalogExtensionManager, iconLoader)
		return BringClearAndSyncConfiguration(syncables, workers)
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesListSwitchSyncers(listContentManager: BringListContentManager): Set<@JvmSuppressWildcards Syncable> {
		// No @IntoSet here, so this one-element set is the whole unqualified Set<Syncable>
		// binding; @JvmSuppressWildcards keeps the Java type as Set<Syncable> rather than Set<?
		// extends Syncable> so that injection sites match it.
		return setOf(listContentManager)
	}

	/**
	 * The intro preferences are cleared on a factory reset.
	 */
	@Provides
	@IntoSet
	@JvmStatic
	fun providesFactoryReset(context: Context): FactoryResetWorker = BringIntroPreferences(context)

	/**
	 * A plain set provider rather than a multibinding, so these two workers, in this order, make
	 * up the whole Set<BringIndexingWorker>, and suppressing wildcards lets Java injection sites
	 * match it.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesIndexingWorkers(defaultSliceIndexingWorker: BringDefaultSliceIndexingWorker,
			modelIndexingWorker: BringListContentIndexingWorker): Set<@JvmSuppressWildcards BringIndexingWorker> =
			setOf(defaultSliceIndexingWorker, modelIndexingWorker)

	/**
	 * The column count of the item grids, the app's one unqualified Int.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesColumnCount(context: Context): Int = context.resources.getInteger(R.integer.bring_column_count)

	/**
	 * Read once from the string resource and then cached; the qualifier keeps it apart from other
	 * String bindings such as clientInstanceId.
	 */
	@JvmStatic
	@Provides
	@Singleton
	@Named("GCMSenderId")
	fun providesGcmSenderId(context: Context): String = context.getString(R.string.gcm_defaultSenderId)

	/**
	 * No additional Gson type adapters are registered.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesAdditionalTypeAdapterFactories(): List<@JvmSuppressWildcards TypeAdapterFactory> = emptyList()

	/**
	 * The build version of this app release.
	 */
	@JvmStatic
	@Provides
	@Named("appBuildVersion")
	fun providesAppBuildVersion(): Int = 303480500

	/**
	 * The version code this app release reports.
	 */
	@JvmStatic
	@Provides
	@Named("bringVersionCode")
	fun providesBringVersionCode(): Int = 303480500

	/**
	 * Binds an unqualified singleton Boolean to false, so any injection of a plain Boolean in this
	 * component receives false.
	 */
	@Provides
	@Singleton
	@JvmStatic
	fun provideDaggerDummy() = false

}
