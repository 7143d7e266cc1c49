/*
 * Wires the core layer for Dagger. Most Retrofit services come from the shared secure-API
 * Retrofit. The list-content service gets its own single-thread Retrofit with longer timeouts, and
 * the tracking services use the non-secure client with the tracking base URL. The module also
 * builds the local catalog store over the app database, orders the startup migrations, and
 * contributes factory-reset workers and Moshi adapter factories to sets with @ElementsIntoSet, so
 * other modules can add to the same sets. Only the model stream, the list-item scheduler and the
 * catalog store are singletons; every other provider runs anew for each injection.
 */
package ch.evtevex.bring.core.dagger

import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.catalog.BringCatalogFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.catalog.persistence.BringItemDao
import ch.evtevex.bring.core.catalog.persistence.BringItemIconDao
import ch.evtevex.bring.core.catalog.persistence.BringItemTranslationDao
import ch.evtevex.bring.core.catalog.persistence.BringSectionDao
import ch.evtevex.bring.core.catalog.persistence.BringSectionItemDao
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.catalogextension.rest.retrofit.RetrofitBringCatalogExtensionService
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.itemdetails.rest.retrofit.RetrofitBringListItemDetailsService
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.rest.retrofit.BringItemAttributeRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.RetrofitBringListContentService
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringItemAttributeResponse
import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService
import ch.evtevex.bring.core.migration.BringMigrationProviderConfig
import ch.evtevex.bring.core.migration.CatalogHouseholdHealthSectionMigration
import ch.evtevex.bring.core.migration.ClearSpecificationCacheHotfixMigration
import ch.evtevex.bring.core.migration.LocationPreferencesMigration
import ch.evtevex.bring.core.migration.NewCatalogMigration
import ch.evtevex.bring.core.migration.SectionFromUserItemsToItemDetailsMigration
import ch.evtevex.bring.core.migration.SecureApiUserMigration
import ch.evtevex.bring.core.migration.UserListSettingsToBackendMigration
import ch.evtevex.bring.core.migration.UserSettingsSectionsSanitationMigration
import ch.evtevex.bring.core.notifications.rest.retrofit.request.BringNotificationRequest
import ch.evtevex.bring.core.notifications.rest.retrofit.service.RetrofitBringNotificationService
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.bring.core.tracking.remote.BringOnboardingTrackingRetrofitService
import ch.evtevex.bring.core.tracking.remote.BringTrackingRetrofitService
import ch.evtevex.bring.core.user.rest.retrofit.service.RetrofitBringUserService
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.okhttp.BringWonkyConnectionInterceptor
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.sqlbrite2.BriteDatabase

import ch.evtevex.bring.core.FactoryResetManager
import ch.evtevex.common.persistence.helpers.FactoryResetter
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Core dagger module.
 */
@Module
object BringCoreModule {

    /**
     * Returns an {@link Observable} as a single access point to the model.
     */
    @Provides
    @JvmStatic
    @Singleton
    fun providesBringModelChanges(listContentManager: BringListContentManager): Observable<BringListContent> {
        // Maps each event of the list content stream to the content it carries; as a singleton,
        // every consumer gets this same mapped Observable instead of a separate map per injection.
        return listContentManager.listContentEventStream().map { t -> t.listContent }
    }

    /**
     * retrofit.create returns a proxy implementing the interface, so calls use the base URL,
     * client and converters of the Retrofit named bringSecureApiMoshi.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringUserService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringUserService {
        return retrofit.create(RetrofitBringUserService::class.java)
    }

    /**
     * Built the same way as the user service, on the same shared Retrofit.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringListService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringListService {
        return retrofit.create(RetrofitBringListService::class.java)
    }

    /**
     * Being a singleton, the executor is created once, and Schedulers.from runs the work given to
     * it one task at a time, in submission order, on the thread named list_item_thread.
     */
    @Provides
    @JvmStatic
    @Singleton
    @Named("listItemUpdateScheduler")
    fun providesListItemUpdateThread(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory("list_item_thread")))

    /**
     * Builds a Retrofit used only by the list content service; being unscoped, each call makes a
     * new client and Retrofit, but all of them share the one singleton scheduler.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringListItemUpdateService(appSettings: BringAppSettings,
                                                   @Named("okHttpBringSecureAPI") okHttpClient: OkHttpClient,
                                                   loggingInterceptor: BringHttpLoggingInterceptor,
                                                   moshi: Moshi,
                                                   bringApiEndpoints: BringEndpoints,
                                                   @Named("listItemUpdateScheduler") listItemUpdateScheduler: Scheduler): RetrofitBringListContentService {
        // newBuilder copies the secure client's settings, including its interceptors, and only
        // raises connect, read and write timeouts to 60 seconds; the injected client itself is
        // left unchanged.
        val okHttpClientWithExtendedTimeouts = okHttpClient.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        // This Retrofit instance is separate from the shared one so that its calls subscribe on
        // the single list item thread. The scalars converter is registered before Moshi, so it
        // handles plain string and primitive bodies.
        val singleThreadedRetrofit = Retrofit.Builder()
                .callFactory(okHttpClientWithExtendedTimeouts.newBuilder()
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(BringWonkyConnectionInterceptor(appSettings))
                        .build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(listItemUpdateScheduler))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(bringApiEndpoints.coreApi)
                .build()

        // Unlike the shared Retrofit, this one uses bringApiEndpoints.coreApi as base URL, and the
        // logging and BringWonkyConnectionInterceptor interceptors are appended after the ones the
        // secure client already has, so they run after them on each request.
        return singleThreadedRetrofit.create(RetrofitBringListContentService::class.java)
    }

    /**
     * Same pattern as the user and list services.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringListItemDetailsService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringListItemDetailsService {
        return retrofit.create(RetrofitBringListItemDetailsService::class.java)
    }

    /**
     * Same pattern: a proxy over the shared secure-API Retrofit.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringNotificationService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringNotificationService {
        return retrofit.create(RetrofitBringNotificationService::class.java)
    }

    /**
     * Same pattern: a proxy over the shared secure-API Retrofit.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringCatalogExtensionService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringCatalogExtensionService {
        return retrofit.create(RetrofitBringCatalogExtensionService::class.java)
    }

    /**
     * The local catalog with its tables, all on the one app database.
     */
    @Provides
    @JvmStatic
    @Singleton
    fun providesLocalCatalogStore(fileLoader: BringCatalogFileLoader,
                                  localizationSystem: BringLocalizationSystem,
                                  userSettings: BringUserSettings,
                                  iconLoader: BringIconLoader,
                                  briteDatabase: BriteDatabase,
                                  database: SQLiteDatabase): BringLocalCatalogStore {
        // Every DAO works on the same SQLiteDatabase; all but the translation DAO also get the
        // BriteDatabase, which the store receives as well. As a singleton, these DAOs and the
        // store are created once and shared.
        return BringLocalCatalogStore(
                BringSectionDao(database, briteDatabase),
                BringItemDao(database, briteDatabase),
                BringItemIconDao(database, briteDatabase),
                BringItemTranslationDao(database),
                fileLoader,
                localizationSystem,
                userSettings,
                iconLoader,
                BringSectionItemDao(database, briteDatabase),
                briteDatabase)
    }

    /**
     * How many items the recently section keeps, as set in the remote config.
     */
    @Provides
    @JvmStatic
    @Named("maxItemsInRecently")
    fun providesMaximumItemsInRecently(remoteConfiguration: BringRemoteConfiguration): Int {
        // Read anew for each injection, so later injections see a changed config value; toInt
        // keeps the low 32 bits, e.g. 50L becomes 50, while a value beyond the Int range does not
        // keep its value.
        return remoteConfiguration.getLongFromRemoteConfig("max_items_in_recently").toInt()
    }

    /**
     * The startup migrations in the order they run. Each one is created only when it is asked to
     * migrate.
     */
    @Provides
    @JvmStatic
    fun providesBringMigrations(newCatalogMigration: Lazy<NewCatalogMigration>,
                                sectionFromUserItemsToItemDetailsMigration: Lazy<SectionFromUserItemsToItemDetailsMigration>,
                                secureApiUserMigration: Lazy<SecureApiUserMigration>,
                                userListSettingsToBackendMigration: Lazy<UserListSettingsToBackendMigration>,
                                catalogHouseholdHealthSectionMigration: Lazy<CatalogHouseholdHealthSectionMigration>,
                                clearSpecificationCacheHotfixMigration: Lazy<ClearSpecificationCacheHotfixMigration>,
                                userSettingsSectionsSanitationMigration: Lazy<UserSettingsSectionsSanitationMigration>,
                                locationPreferencesMigration: Lazy<LocationPreferencesMigration>): BringMigrationProviderConfig {
        // The list order, not the parameter order, sets the run order: location preferences run
        // first and user list settings to backend last. A new migration must be both added as a
        // parameter and placed in this list.
        return BringMigrationProviderConfig(listOf(
                locationPreferencesMigration,
                userSettingsSectionsSanitationMigration,
                clearSpecificationCacheHotfixMigration,
                catalogHouseholdHealthSectionMigration,
                newCatalogMigration,
                sectionFromUserItemsToItemDetailsMigration,
                secureApiUserMigration,
                userListSettingsToBackendMigration))
    }

    /**
     * A client reset (e.g. after a forced logout) goes through the factory reset manager.
     */
    @Provides
    @JvmStatic
    fun providesClientFactoryResetter(factoryResetManager: FactoryResetManager): FactoryResetter = factoryResetManager

    /**
     * The local catalog and the section restrictions are cleared on a factory reset.
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun providesFactoryResetter(localCatalogStore: BringLocalCatalogStore,
                                restrictionManager: BringSectionRestrictionManager): Set<FactoryResetWorker> {
        // The catalog store given here is the singleton instance, so a reset clears the catalog
        // the rest of the app uses; other modules' workers join the same multibound set.
        return setOf(localCatalogStore, restrictionManager)
    }

    /**
     * Item attributes read from responses: each Type's apiKey selects the subtype to decode into,
     * unknown kinds become [BringItemAttributeResponse.Unknown].
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun provideListContentItemAttributeResponseMoshiAdapter(): Set<JsonAdapter.Factory> {
        // The keys and the subtypes are listed in matching order, purchase conditions first and
        // brochure discount second, so a new attribute kind needs an entry at the same position in
        // both lists.
        return setOf(
                ExternalDiscriminatorPolymorphicJsonAdapterFactory(
                        BringItemAttributeResponse::class.java,
                        listOf(BringItemAttributeResponse.Type.PURCHASE_CONDITIONS.apiKey, BringItemAttributeResponse.Type.BROCHURE_DISCOUNT.apiKey),
                        listOf(BringItemAttributeResponse.PurchaseConditions::class.java, BringItemAttributeResponse.BrochureDiscount::class.java),
                        BringItemAttributeResponse.Unknown,
                        true
                ))
    }

    /**
     * Item attributes sent in requests, labelled the same way as in responses.
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun provideListContentItemAttributeUpdateMoshiAdapter(): Set<JsonAdapter.Factory> {
        // Uses the same keys and subtype order as the response factory, but passes null and false
        // where that one passes Unknown and true.
        return setOf(
                ExternalDiscriminatorPolymorphicJsonAdapterFactory(
                        BringItemAttributeRequest::class.java,
                        listOf(BringItemAttributeRequest.Type.PURCHASE_CONDITIONS.apiKey, BringItemAttributeRequest.Type.BROCHURE_DISCOUNT.apiKey),
                        listOf(BringItemAttributeRequest.PurchaseConditions::class.java, BringItemAttributeRequest.BrochureDiscount::class.java),
                        null,
                        false
                ))
    }

    /**
     * The changes of a batch update, picked by their "operation" field.
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun provideListContentChangedUpdateRequestMoshiAdapter(): Set<JsonAdapter.Factory> {
        // Moshi writes each subtype with its apiKey as the operation label and reads it back the
        // same way; with no default set, an unknown label fails when reading and an unregistered
        // subtype fails when writing.
        return setOf(
                PolymorphicJsonAdapterFactory.of(BringListContentChangeRequest::class.java, "operation")
                        .withSubtype(BringListContentChangeRequest.ToPurchase::class.java, BringBatchUpdateOperation.TO_PURCHASE.apiKey)
                        .withSubtype(BringListContentChangeRequest.ToRecently::class.java, BringBatchUpdateOperation.TO_RECENTLY.apiKey)
                        .withSubtype(BringListContentChangeRequest.Remove::class.java, BringBatchUpdateOperation.REMOVE.apiKey)
                        .withSubtype(BringListContentChangeRequest.AttributeUpdate::class.java, BringBatchUpdateOperation.ATTRIBUTE_UPDATE.apiKey))
    }

    /**
     * Notifications to list members, picked by their "listNotificationType" field.
     */
    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun provideNotificationRequestMoshiAdapter(): Set<JsonAdapter.Factory> {
        // The labels here are literal strings rather than enum apiKeys; e.g. a ListChanged request
        // is written with listNotificationType set to CHANGED_LIST, not LIST_CHANGED.
        return setOf(
                PolymorphicJsonAdapterFactory.of(BringNotificationRequest::class.java, "listNotificationType")
                        .withSubtype(BringNotificationRequest.ShoppingDone::class.java, "SHOPPING_DONE")
                        .withSubtype(BringNotificationRequest.GoingShopping::class.java, "GOING_SHOPPING")
                        .withSubtype(BringNotificationRequest.ListChanged::class.java, "CHANGED_LIST")
                        .withSubtype(BringNotificationRequest.UrgentMessage::class.java, "URGENT_MESSAGE")
                        .withSubtype(BringNotificationRequest.ListActivitystreamReaction::class.java, "LIST_ACTIVITY_STREAM_REACTION"))
    }

    /**
     * Gives every thread it creates the same fixed name; it backs the single list item executor,
     * where only one thread runs at a time.
     */
    class NamedThreadFactory(private val name: String) : ThreadFactory {

        /**
         * Thread(r, name) inherits daemon status and priority from the thread that calls
         * newThread.
         */
        override fun newThread(r: Runnable): Thread {
            return Thread(r, name)
        }
    }

    /**
     * The onboarding tracking configuration, read with Moshi from the tracking API without a token
     * (blueprint: tracking/dagger/BringTrackingModule_ProvidesBringOnboardingTrackingServiceFactory).
     */
    @Provides
    @JvmStatic
    fun providesBringOnboardingTrackingService(bringEndpoints: BringEndpoints,
                                               @Named("okHttpBringNonSecureAPI") okHttpBringNonSecureAPI: OkHttpClient,
                                               loggingInterceptor: BringHttpLoggingInterceptor,
                                               @Named("bringNonSecureApiMoshi") retrofitBase: Retrofit): BringOnboardingTrackingRetrofitService =
        trackingConfigurationRetrofit(bringEndpoints, okHttpBringNonSecureAPI, loggingInterceptor, retrofitBase)
            .create(BringOnboardingTrackingRetrofitService::class.java)

    /**
     * The app tracking configuration, from the same tracking API as the onboarding one.
     */
    @Provides
    @JvmStatic
    fun providesBringTrackingRetrofitService(bringEndpoints: BringEndpoints,
                                             @Named("okHttpBringNonSecureAPI") okHttpBringNonSecureAPI: OkHttpClient,
                                             loggingInterceptor: BringHttpLoggingInterceptor,
                                             @Named("bringNonSecureApiMoshi") retrofitBase: Retrofit): BringTrackingRetrofitService =
        trackingConfigurationRetrofit(bringEndpoints, okHttpBringNonSecureAPI, loggingInterceptor, retrofitBase)
            .create(BringTrackingRetrofitService::class.java)

    /**
     * Derives the tracking Retrofit from the non-secure base: newBuilder keeps the base's
     * converters and call adapters, while the base URL becomes trackingApi and the call factory a
     * copy of the non-secure client.
     */
    private fun trackingConfigurationRetrofit(bringEndpoints: BringEndpoints,
                                              okHttpClient: OkHttpClient,
                                              loggingInterceptor: BringHttpLoggingInterceptor,
                                              retrofitBase: Retrofit): Retrofit {
        // The logging interceptor is appended after the client's own interceptors; the injected
        // non-secure client is not changed.
        val trackingClient = okHttpClient.newBuilder().addInterceptor(loggingInterceptor).build()
        // Both tracking providers call this, so each injection builds its own client and Retrofit,
        // though OkHttp's newBuilder shares the connection pool and dispatcher with the non-secure
        // client.
        return retrofitBase.newBuilder()
            .baseUrl(bringEndpoints.trackingApi)
            .callFactory(trackingClient)
            .build()
    }
}
