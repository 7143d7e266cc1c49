package ch.evtevex.bring.dagger

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewStateHolder
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.ad.recommendations.rest.service.BringLocalRecommendationStore
import ch.evtevex.bring.ad.rest.BringAdvertisingHeaderProvider
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.appindexing.BringListContentIndexingWorker
import ch.evtevex.bring.bundles.common.BringBundleLocalStore
import ch.evtevex.bring.connect.BringConnectResetManager
import ch.evtevex.bring.connect.rest.gson.BringConnectActivatorResponseTypeAdapter
import ch.evtevex.bring.connect.rest.gson.BringStorefrontEntryTypeAdapter
import ch.evtevex.bring.connect.rest.gson.BringStorefrontHeroEntryTypeAdapter
import ch.evtevex.bring.core.BringBackendUserSettingsManager
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.core.catalogextension.store.BringLocalCatalogExtensionStore
import ch.evtevex.bring.core.itemdetails.BringItemDetailPushProcessor
import ch.evtevex.bring.core.listcontent.BringCatalogDataSource
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.notifications.rest.service.BringLocalNotificationStore
import ch.evtevex.bring.core.push.BringBadgeUpdatePushProcessor
import ch.evtevex.bring.core.push.BringGenericMessageProcessor
import ch.evtevex.bring.core.push.BringNotificationPushProcessor
import ch.evtevex.bring.core.push.BringPushProcessor
import ch.evtevex.bring.core.services.BringUsersManager
import ch.evtevex.bring.deeplinks.push.BringPushCampaignPushProcessor
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.firebase.appindexing.BringIndexingWorker
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.inspirations.rest.gson.BringInspirationEntryTypeAdapter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.okhttp.BringUserUuidHeaderProvider
import ch.evtevex.bring.lib.rest.service.BringLocalAccountApiTokenStore
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsApiTokenStore
import ch.evtevex.bring.lib.services.SystemNotificationManager
import ch.evtevex.bring.location.rest.headers.BringLocaleHeaderProvider
import ch.evtevex.bring.location.rest.headers.BringLocationHeaderProvider
import ch.evtevex.bring.misc.messages.BringMessageSettings
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore
import ch.evtevex.bring.networking.BringSyncables
import ch.evtevex.bring.networking.BringSyncerConfiguration
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.offers.appindexing.BringOffersIndexingWorker
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.partners.BringPartnerIntegrationPushProcessor
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.partners.persistence.BringPartnersSettings
import ch.evtevex.bring.persistence.files.BringFileStorage
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore
import ch.evtevex.bring.search.itemsearch.BringItemSearchManager
import ch.evtevex.bring.search.itemsearch.store.BringLocalSearchStore
import ch.evtevex.bring.services.push.BringTemplatePushProcessor
import ch.evtevex.bring.slices.BringDefaultSliceIndexingWorker
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import timber.log.Timber

@Module
@Suppress("unused")
object BringApplicationModule {

	@Provides
	@Singleton
	@JvmStatic
	fun provideBringApplication(application: Application): BringApplication {
		// The bound Application must be a BringApplication. Any other subclass fails here with a
		// ClassCastException.
		return application as BringApplication
	}

	@Provides
	@Singleton
	@JvmStatic
	fun providesAppGson(): Gson {
		// No type adapters are registered on this instance. The extra factories further down are a
		// separate binding and are not applied here.
		return GsonBuilder().create()
	}

	@Provides
	@Singleton
	@JvmStatic
	fun providesBringLocalApiTokenStore(context: Context, userSettings: BringUserSettings, accountType: String): BringLocalApiTokenStore {
		// On API 23 and above, tokens go to the Android account store; below that, they go to user
		// settings. Because the binding is @Singleton, this choice is made once per process.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Timber.i("returning android account based api token store")
			BringLocalAccountApiTokenStore(context, userSettings, accountType)
		} else {
			Timber.i("returning usersettings based api token store")
			BringLocalUserSettingsApiTokenStore(userSettings)
		}
	}

	/**
	 * Three trackers are built, each with its own config XML and tracking id. All three collect
	 * the advertising id and do not report exceptions.
	 */
	@Provides
	@Singleton
	@JvmStatic
	fun providesBringGoogleAnalyticsTracker(bringApplication: BringApplication, firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker): BringGoogleAnalyticsTracker {
		Timber.d("initGoogleAnalyticsTrackers() called")
		val googleAnalytics: GoogleAnalytics = GoogleAnalytics.getInstance(bringApplication)
		val tracker: Tracker = googleAnalytics.newTracker(R.xml.app_tracker)
		tracker["&tid"] = bringApplication.getString(R.string.ga_trackingId)
		tracker.enableAdvertisingIdCollection(true)
		tracker.enableExceptionReporting(false)
		val adTracker: Tracker = googleAnalytics.newTracker(R.xml.app_tracker_advertising)
		adTracker["&tid"] = bringApplication.getString(R.string.ga_trackingId_advertising)
		adTracker.enableAdvertisingIdCollection(true)
		adTracker.enableExceptionReporting(false)
		val insTracker: Tracker = googleAnalytics.newTracker(R.xml.app_tracker_insights)
		insTracker["&tid"] = bringApplication.getString(R.string.ga_trackingId_insights)
		insTracker.enableAdvertisingIdCollection(true)
		insTracker.enableExceptionReporting(false)
		return BringGoogleAnalyticsTracker(tracker, adTracker, insTracker, "ANDROID", firebaseAnalyticsTracker)
	}

	/**
	 * This binding is unscoped, so every injection looks up the system service again.
	 */
	@Provides
	@JvmStatic
	fun provideNotificationService(bringApplication: BringApplication): NotificationManager {
		return bringApplication.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesBringPushCampaignPushProcessor(userSettings: BringUserSettings, systemNotificationManager: SystemNotificationManager): BringPushCampaignPushProcessor {
		// getInstance() works on the default FirebaseApp, which must already be initialised when
		// this first runs.
		val firebaseDynamicLinks: FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
		return BringPushCampaignPushProcessor(userSettings, systemNotificationManager, firebaseDynamicLinks)
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesBringPushProcessor(bringUserSettings: BringUserSettings,
			bringLocalListStore: BringLocalListStore,
			bringBadgeUpdatePushProcessor: BringBadgeUpdatePushProcessor,
			bringNotificationPushProcessor: BringNotificationPushProcessor,
			bringItemDetailPushProcessor: BringItemDetailPushProcessor,
			bringTemplatePushProcessor: BringTemplatePushProcessor,
			pushCampaignPushProcessor: BringPushCampaignPushProcessor,
			bringGenericMessageProcessor: BringGenericMessageProcessor,
			partnerIntegrationPushProcessor: BringPartnerIntegrationPushProcessor,
			clientInstanceId: String
	): BringPushProcessor {

		// The processors are passed as one list in this order. pushCampaignPushProcessor is the
		// singleton provided just above.
		return BringPushProcessor(bringUserSettings, bringLocalListStore, listOf(
				bringBadgeUpdatePushProcessor,
				bringNotificationPushProcessor,
				bringItemDetailPushProcessor,
				bringTemplatePushProcessor,
				pushCampaignPushProcessor,
				bringGenericMessageProcessor,
				partnerIntegrationPushProcessor), clientInstanceId)
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesSyncerConfiguration(usersManager: BringUsersManager,
			listsManager: BringListsManager,
			backendUserSettingsManager: BringBackendUserSettingsManager,
			localNotificationStore: BringLocalNotificationStore,
			featureManager: BringFeatureManager,
			listContentManager: BringListContentManager,
			sponsoredProductManager: BringSponsoredProductManager,
			recommendationManager: BringRecommendationManager,
			sectionLeadManager: BringSectionLeadManager,
			localMessageStore: BringLocalMessageStore,
			inspirationStreamManager: BringInspirationStreamManager,
			offersManager: BringOffersManager,
			walletManager: BringWalletManager,
			itemSearchManager: BringItemSearchManager,
			specificationManager: BringSpecificationManager,
			partnersManager: BringPartnersManager,
			catalogExtensionManager: BringCatalogExtensionManager
	): BringSyncerConfiguration {
		// The eight lists are positional constructor arguments. Moving a list changes which group
		// its members belong to. A manager may sit in several groups, for example
		// specificationManager appears in three.
		return BringSyncerConfiguration(
				listOf(listsManager, usersManager, backendUserSettingsManager, localNotificationStore, featureManager),
				listOf(listsManager, usersManager, listContentManager),
				listOf(listContentManager, catalogExtensionManager, localMessageStore),
				listOf(inspirationStreamManager, walletManager, itemSearchManager, specificationManager, partnersManager),
				listOf(catalogExtensionManager, specificationManager, recommendationManager, sectionLeadManager),
				listOf(specificationManager, recommendationManager),
				listOf(sponsoredProductManager, recommendationManager, sectionLeadManager),
				listOf(inspirationStreamManager, offersManager)
		)
	}

	@Provides
	@JvmStatic
	@Singleton
	fun providesListSwitchSyncers(listContentManager: BringListContentManager): BringSyncables {
		// Only listContentManager is synced on a list switch.
		return BringSyncables(listContentManager)
	}

	@JvmStatic
	@Provides
	@Singleton
	fun providesBringCatalogDataSources(adManager: BringSponsoredProductManager,
			recommendationManager: BringRecommendationManager,
			catalogExtensionManager: BringCatalogExtensionManager): List<@JvmSuppressWildcards BringCatalogDataSource> {
		// The list is mutable and shared as a singleton, so any change made through it is seen by
		// every consumer. Order: sponsored products, recommendations, catalog extensions.
		return mutableListOf(adManager, recommendationManager, catalogExtensionManager)
	}

	@JvmStatic
	@Provides
	@Singleton
	fun providesFactoryResetWorkers(
			connectResetManager: BringConnectResetManager,
			localMessageStore: BringLocalMessageStore,
			partnerSettings: BringPartnersSettings,
			localWalletStore: BringLocalWalletStore,
			localTemplateStore: BringLocalTemplateStore,
			localRecommendationStore: BringLocalRecommendationStore,
			localBundleStore: BringBundleLocalStore,
			localSearchStore: BringLocalSearchStore,
			localSpecificationStore: BringLocalSpecificationStore,
			localCatalogExtensionStore: BringLocalCatalogExtensionStore,
			messageSettings: BringMessageSettings,
			fileStorage: BringFileStorage
	): Set<BringFactoryResetWorker> = setOf(
			connectResetManager,
			localMessageStore,
			localWalletStore,
			partnerSettings,
			localTemplateStore,
			localRecommendationStore,
			localBundleStore,
			localSearchStore,
			localSpecificationStore,
			localCatalogExtensionStore,
			fileStorage,
			messageSettings
	)

	@JvmStatic
	@Provides
	@Singleton
	fun providesIndexingWorkers(defaultSliceIndexingWorker: BringDefaultSliceIndexingWorker,
			modelIndexingWorker: BringListContentIndexingWorker,
			bringOffersIndexingWorker: BringOffersIndexingWorker): Set<BringIndexingWorker> =
			setOf(defaultSliceIndexingWorker, modelIndexingWorker, bringOffersIndexingWorker)

	@JvmStatic
	@Provides
	@Singleton
	fun providesColumnCount(context: Context): Int = context.resources.getInteger(R.integer.bring_column_count)

	/**
	 * The view state holder receives the column count cached above.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesBringViewStateHolder(columnCount: Int): BringViewStateHolder = BringViewStateHolder(columnCount)

    @JvmStatic
    @Provides
    @Singleton
    @Named("GCMSenderId")
    fun providesGcmSenderId(context: Context): String = context.getString(R.string.gcm_defaultSenderId)

	@JvmStatic
	@Provides
	@Singleton
	fun providesAdditionalTypeAdapterFactories(): List<@JvmSuppressWildcards TypeAdapterFactory> = listOf(
        BringInspirationEntryTypeAdapter.BaseTypeAdapterFactory(),
		BringStorefrontHeroEntryTypeAdapter.Factory(),
		BringStorefrontEntryTypeAdapter.Factory(),
		BringConnectActivatorResponseTypeAdapter.Factory())

	@JvmStatic
	@Provides
	@Singleton
    @Named("WebClientId")
	fun providesWebClientId(context: Context): String = context.getString(R.string.default_web_client_id)

	/**
	 * Returned as a set, so each provider instance appears at most once.
	 */
	@Provides
	@Singleton
	@JvmStatic
	fun providesHeaderProviders(locationManagerHeaderProvider: BringLocationHeaderProvider,
			uuidHeaderProvider: BringUserUuidHeaderProvider,
			languageHeaderProvider: BringLocaleHeaderProvider,
			advertisingHeaderProvider: BringAdvertisingHeaderProvider): Set<@JvmSuppressWildcards HeaderProvider> {
		return setOf(locationManagerHeaderProvider,
				uuidHeaderProvider,
				languageHeaderProvider,
				advertisingHeaderProvider)
	}

	/**
	 * Binds an unqualified Boolean to false; any plain Boolean injection in this component gets
	 * it.
	 */
	@Provides
	@Singleton
	@JvmStatic
	fun provideDaggerDummy() = false

}
