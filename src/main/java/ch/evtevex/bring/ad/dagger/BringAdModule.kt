/*
 * Wires the sponsored-content dependencies into Dagger. The ad service is derived from the shared
 * secure OkHttp client and the Moshi Retrofit instance, keeping their settings while overriding
 * timeouts, logging and base URL. Two set contributions add these stores to the multibound
 * factory-reset workers and add the spotlight and promoted-section change streams to the
 * multibound list content reducers.
 */
package ch.evtevex.bring.ad.dagger

import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager
import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.promotedsections.rest.service.BringLocalPromotedSectionStore
import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStore
import ch.evtevex.bring.ad.sponsoredproduct.rest.BringSponsoredProductsMapper
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore
import ch.evtevex.common.tracking.TrackingDispatcher
import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Sponsored content: the ad service, the sponsored product tracking, the stores reset on a factory
 * reset and the list content reducers of spotlights and promoted sections.
 */
@Module
object BringAdModule {

    /**
     * The ad API on a copy of the authorized client with 20 second timeouts and logging.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesRetrofitBringAdService(
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("bringSecureApiMoshi") retrofit: Retrofit,
        endpoints: BringEndpoints,
    ): RetrofitBringAdService {
        // newBuilder copies the shared client's interceptors and shares its connection pool and
        // dispatcher, so the 20 second limits apply only to this derived client.
        val client = okHttpBringSecureAPI.newBuilder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .build()
        // The logging interceptor is appended after any application interceptors the shared client
        // already has, so it sees requests after they have run and sees responses before them.
        val clientWithLogging = client.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()
        // Replaces base URL and client only on this Retrofit builder. The shared Retrofit instance
        // keeps its own.
        return retrofit.newBuilder()
            .baseUrl(endpoints.adApi)
            .client(clientWithLogging)
            .build()
            .create(RetrofitBringAdService::class.java)
    }

    /**
     * Unscoped, so each injection gets a new mapper instance.
     */
    @JvmStatic
    @Provides
    fun provideBringSponsoredProductsMapper(): BringSponsoredProductsMapper = BringSponsoredProductsMapper()

    /**
     * Tracking runs on its own single-threaded scheduler.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesSponsoredProductTrackingManager(
        sponsoredProductJsonStore: SponsoredProductJsonStore,
        trackingDispatcher: TrackingDispatcher,
        featureToggleTrackingManager: FeatureToggleTrackingManager,
        unmappedUserItemFeatureToogle: UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle,
    ): BringSponsoredProductTrackingManager {
        // All tracking work is serialized on this one executor thread, and because the provider is
        // @Singleton only one such thread is created per component.
        val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
        // The constructor takes its arguments in a different order from this provider's
        // parameters: scheduler, dispatcher, JSON store, toggle, then the feature toggle tracking
        // manager.
        return BringSponsoredProductTrackingManager(scheduler, trackingDispatcher,
            sponsoredProductJsonStore, unmappedUserItemFeatureToogle, featureToggleTrackingManager)
    }

    @JvmStatic
    @Provides
    @ElementsIntoSet
    fun providesFactoryResetter(
        promotedSectionStore: BringLocalPromotedSectionStore,
        sectionLeadStore: BringLocalSectionLeadStore,
        localProductSpotlightsStore: BringLocalProductSpotlightsStore,
    ): Set<FactoryResetWorker> = setOf(promotedSectionStore, sectionLeadStore, localProductSpotlightsStore)

    /**
     * The list content follows the stored section spotlights and the stored recommendations.
     */
    @JvmStatic
    @Provides
    @ElementsIntoSet
    fun providesBringListContentChangeReducer(
        spotlightManager: BringSpotlightManager,
        promotedSectionManager: BringPromotedSectionManager,
    ): Set<Observable<BringListContentChangeReducer>> = setOf(
        spotlightManager.getSectionSpotlightChangeProcessor().map<BringListContentChangeReducer> { it },
        promotedSectionManager.getRecommendationChangeProcessor().map<BringListContentChangeReducer> { it },
    )

    /**
     * The sponsored products' tracking configuration until the backend's is loaded: the bundled
     * raw resource, or an empty configuration when it can't be read.
     */
    @JvmStatic
    @Provides
    fun providesDefaultTrackingConfiguration(context: Context, @Named("bringApiGson") gson: Gson): TrackingConfigurationResponse =
        try {
            // A missing resource throws Resources.NotFoundException, which the catch turns into
            // the empty configuration.
            val stream = context.resources.openRawResource(R.raw.sponsored_products_default_tracking_configuration)
            // use closes the reader, and with it the stream, even when reading throws.
            val json = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
            // Gson returns null for empty input, and the !! turns that into an exception so that
            // case also falls back to the empty configuration.
            gson.fromJson(json, TrackingConfigurationResponse::class.java)!!
        } catch (e: Exception) {
            // Malformed JSON reaches this branch as well. The provider is unscoped, so the
            // resource is read again on every injection.
            TrackingConfigurationResponse()
        }
}
