/*
 * Wires the discounts feature into the graph. It provides a Retrofit service for the discounts
 * API, a Moshi adapter factory for the front response's modules, and the manager and preferences
 * as members of shared sets. It also provides the local store as the item detail assignment
 * handler, two named toggles, and two offers front module loaders. discountsOnMainAvailable is
 * true only when the location's country is CH, DE or AT and the feature manager reports discounts
 * enabled. discountsOnMainEnabled checks that toggle first and returns false when it is off;
 * otherwise it reads the enabledDiscountsOnMain preference with a fallback of true for users
 * without premium and false for premium users.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.core.itemdetails.ItemDetailAssignedToHandler
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore
import ch.evtevex.bring.discounts.rest.RetrofitBringDiscountsService
import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import com.squareup.moshi.JsonAdapter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import ch.evtevex.bring.discounts.contentloader.DiscountAvailableProvidersContentLoader
import ch.evtevex.bring.discounts.contentloader.DiscountFavouriteProvidersContentLoader
import ch.evtevex.common.offersfront.dagger.OffersFrontModuleKey
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object BringDiscountsModule {

    /**
     * Discounts are only available in these countries and when enabled remotely.
     */
    @JvmStatic
    fun isDiscountsAvailable(locationProvider: BringLocationProvider, featureManager: BringFeatureManager): Boolean =
        listOf("CH", "DE", "AT").contains(locationProvider.country) &&
            featureManager.isFeatureEnabled(
                "Discounts",
                BringFeatureType.BRING_FEATURE_DISCOUNTS,
                BringFeatureManager.RemoteConfigFeatureToggle("feature_discount_enabled", listOf("true")))

    /**
     * The discounts API on a copy of the authorized client with logging.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringDiscountsService(
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        endpoints: BringEndpoints,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("bringSecureApiMoshi") retrofitBase: Retrofit,
    ): RetrofitBringDiscountsService {
        // newBuilder gives a separate client, so the shared secure client keeps its own interceptors.
        val discountsClient = okHttpBringSecureAPI.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
        // newBuilder keeps the base Retrofit's converter setup from the one named
        // bringSecureApiMoshi and replaces only the base URL and client. Retrofit throws
        // IllegalArgumentException for a base URL whose path does not end in a slash. This
        // provider carries no scope, so each injection builds a new client and service.
        return retrofitBase.newBuilder()
            .baseUrl(endpoints.discountsApi)
            .client(discountsClient)
            .build()
            .create(RetrofitBringDiscountsService::class.java)
    }

    /**
     * Module JSON is mapped to a subtype by an external discriminator string; an unrecognised tag
     * decodes to Unknown instead of failing the whole response.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun provideDiscountsMoshiAdapter(): JsonAdapter.Factory =
        ExternalDiscriminatorPolymorphicJsonAdapterFactory.of(BringDiscountsFrontResponse.Module::class.java)
            .withSubtype(BringDiscountsFrontResponse.Module.StoreFindActivator::class.java, "STORE_FINDER_ACTIVATOR")
            .withSubtype(BringDiscountsFrontResponse.Module.Mapping::class.java, "MAPPING")
            .withSubtype(BringDiscountsFrontResponse.Module.DiscountCategories::class.java, "DISCOUNT_CATEGORIES")
            .withSubtype(BringDiscountsFrontResponse.Module.DiscountsList::class.java, "DISCOUNTS_LIST")
            .withSubtype(BringDiscountsFrontResponse.Module.DiscountsPantryMapping::class.java, "PANTRY_MAPPING")
            .withDefaultValue(BringDiscountsFrontResponse.Module.Unknown)

    /**
     * The same manager object is returned, so it joins the BackendUserSettingsProcessing set while
     * remaining injectable as BringDiscountsManager.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesBringBackendUserSettingsProcessing(discountsManager: BringDiscountsManager): BackendUserSettingsProcessing = discountsManager

    @JvmStatic
    @Provides
    @IntoSet
    fun providesFactoryResetter(discountsPreferences: BringDiscountsPreferences): FactoryResetWorker = discountsPreferences

    /**
     * The discounts store hears which item details were assigned.
     */
    @JvmStatic
    @Provides
    fun providesItemDetailAssignedToHandler(discountsLocalStore: BringDiscountsLocalStore): ItemDetailAssignedToHandler = discountsLocalStore

    /**
     * Evaluated on demand from the current location and feature manager.
     */
    @JvmStatic
    @Provides
    @Named("discountsOnMainAvailable")
    fun providesToggleDiscountsAvailable(locationProvider: BringLocationProvider, featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { isDiscountsAvailable(locationProvider, featureManager) }

    /**
     * Discounts on main are on by default only for users without premium.
     */
    @JvmStatic
    @Provides
    @Named("discountsOnMainEnabled")
    fun providesDiscountsToggle(
        @Named("discountsOnMainAvailable") availableToggle: BinaryFeatureToggle,
        discountsPreferences: BringDiscountsPreferences,
        premiumManager: BringPremiumManager,
    ): BinaryFeatureToggle =
        BinaryFeatureToggle(BringDiscountsModuleDiscountsOnMainEnabled(availableToggle, discountsPreferences, premiumManager))

    /**
     * The loaders of the offers front's discount provider modules.
     */
    @JvmStatic
    @Provides
    @IntoMap
    @OffersFrontModuleKey(OffersFrontResponse.Module.DiscountFavouriteProviders::class)
    fun providesDiscountFavouriteProvidersLoader(loader: DiscountFavouriteProvidersContentLoader): OffersFront.ModuleLoader = loader

    /**
     * Map entries are keyed by the module class given in OffersFrontModuleKey. A second
     * contribution for DiscountAvailableProviders or DiscountFavouriteProviders in the same
     * component fails the build with a duplicate key.
     */
    @JvmStatic
    @Provides
    @IntoMap
    @OffersFrontModuleKey(OffersFrontResponse.Module.DiscountAvailableProviders::class)
    fun providesDiscountAvailableProvidersLoader(loader: DiscountAvailableProvidersContentLoader): OffersFront.ModuleLoader = loader
}
