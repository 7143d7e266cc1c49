/*
 * Wires the offers feature into a Dagger 1 graph. String resources picked by
 * BringOffersImplementationDecider become a configuration, which feeds a Retrofit auth client and
 * a content client whose OkHttp stack adds authorization and caching interceptors.
 * BringBonialService then combines the content client with a catalog name and a fallback location.
 * Every provider is a singleton, so the token holder and auth service are shared between the
 * interceptor and every other consumer in the graph.
 */
package ch.evtevex.bring.offers

import android.content.Context
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringGeoLocation
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.gson.BringApiGson
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule
import ch.evtevex.bring.lib.rest.service.BringDeviceService
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.rest.okhttp.BonialAuthorizationInterceptor
import ch.evtevex.bring.offers.rest.okhttp.BonialCachingInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialAuthService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOffersService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * complete = false lets inputs such as Context, Gson, the qualified OkHttp clients, the Retrofit
 * bases and BringEndpoints come from other modules. library = true keeps bindings that nothing
 * injects from being reported.
 */
@Module(
	complete = false,
	library = true)
class BringBonialModule {

	/**
	 * Picks the auth base URL, content base URL, authorization header and partner UUID from
	 * resources. BONIAL_FRANCE reads the BONIAL_FRANCE_ set, while BONIAL and any other value read
	 * the same default set.
	 */
	@Provides @Singleton
	internal fun providesBonialAuthServiceConfiguration(context: Context, offersImplementationDecider: BringOffersImplementationDecider): BonialAuthServiceConfiguration {
		return when (offersImplementationDecider.offersApi) {
			BringOffersImplementationDecider.OffersAPI.BONIAL -> BonialAuthServiceConfiguration(
				context.getString(R.string.BONIAL_AUTH_API_BASE_URL),
				context.getString(R.string.BONIAL_CONTENT_API_BASE_URL),
				context.getString(R.string.BONIAL_AUTH_API_HEADER_AUTHORIZATION),
				context.getString(R.string.BONIAL_AUTH_API_PARTNER_UUID))
			BringOffersImplementationDecider.OffersAPI.BONIAL_FRANCE -> BonialAuthServiceConfiguration(
				context.getString(R.string.BONIAL_FRANCE_AUTH_API_BASE_URL),
				context.getString(R.string.BONIAL_FRANCE_CONTENT_API_BASE_URL),
				context.getString(R.string.BONIAL_FRANCE_AUTH_API_HEADER_AUTHORIZATION),
				context.getString(R.string.BONIAL_FRANCE_AUTH_API_PARTNER_UUID))
			else -> BonialAuthServiceConfiguration(
				context.getString(R.string.BONIAL_AUTH_API_BASE_URL),
				context.getString(R.string.BONIAL_CONTENT_API_BASE_URL),
				context.getString(R.string.BONIAL_AUTH_API_HEADER_AUTHORIZATION),
				context.getString(R.string.BONIAL_AUTH_API_PARTNER_UUID))
		}
	}

	/**
	 * Only logging is added to OkHttpBasic here; the authorization interceptor sits on the content
	 * client, and that interceptor itself receives the service built here.
	 */
	@Provides @Singleton
	internal fun providesRetrofitBonialAuthService(
		bonialAuthServiceConfiguration: BonialAuthServiceConfiguration,
		@BringApiGson gson: Gson,
		@RetrofitBaseNoGson retrofitBase: Retrofit,
		@OkHttpBasic okHttpBasic: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor): BringBonialAuthService {
		val restService = RetrofitModule.reconfigureRetrofit(retrofitBase, gson, bonialAuthServiceConfiguration.bonialAuthApiBaseUrl, BringOkHttpModule.addLoggingInterceptor(okHttpBasic, loggingInterceptor)).create(RetrofitBonialAuthService::class.java)
		return BringBonialAuthService(restService, bonialAuthServiceConfiguration)
	}

	/**
	 * One holder per graph, shared with the authorization interceptor on the content client.
	 */
	@Provides @Singleton
	internal fun providesBonialAuthTokenHolder(): BonialAuthTokenHolder {
		return BonialAuthTokenHolder()
	}

	@Provides @Singleton
	internal fun providesRetrofitBonialContentService(
		bonialAuthServiceConfiguration: BonialAuthServiceConfiguration,
		bonialAuthTokenHolder: BonialAuthTokenHolder,
		@RetrofitBaseNoGson retrofitBase: Retrofit,
		@OkHttpBasic okHttpBasic: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		@BringApiGson gson: Gson,
		bonialAuthService: BringBonialAuthService
	): RetrofitBonialContentService {
		// newBuilder leaves okHttpBasic unchanged, so the auth client keeps its plain stack.
		// Authorization runs as an application interceptor, once per call. The caching
		// interceptor, given 1800, runs as a network interceptor and so only sees requests that
		// reach the network.
		val okHttpClient = okHttpBasic.newBuilder()
			.addInterceptor(BonialAuthorizationInterceptor(bonialAuthService, bonialAuthTokenHolder, gson))
			.addNetworkInterceptor(BonialCachingInterceptor(1800))
			.build()
		// Uses the content base URL here, not the auth one, and returns the Retrofit interface
		// without a wrapper.
		val restService = RetrofitModule.reconfigureRetrofit(retrofitBase, gson, bonialAuthServiceConfiguration.bonialContentApiBaseUrl, BringOkHttpModule.addLoggingInterceptor(okHttpClient, loggingInterceptor)).create(RetrofitBonialContentService::class.java)
		return restService
	}

	@Provides
	@Singleton
	fun providesRetrofitBringOffersService(
		bringEndpoints: BringEndpoints,
		@OkHttpBringSecureAPI okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		@RetrofitBringCoreAPISecure retrofitBase: Retrofit): RetrofitBringOffersService {
		// This overload takes no Gson; the secure core Retrofit base and client are retargeted at
		// BringEndpoints.offersApi.
		return RetrofitModule.reconfigureRetrofit(retrofitBase, bringEndpoints.offersApi, BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)).create(RetrofitBringOffersService::class.java)
	}

	@Provides
	@Singleton
	fun providesBonialService(
		restBonialContentService: RetrofitBonialContentService,
		deviceService: BringDeviceService,
		userSettings: BringUserSettings,
		offersService: BringOffersService,
		offersImplementationDecider: BringOffersImplementationDecider
	): BringBonialService {
		// BONIAL requests "bonial", BONIAL_FRANCE requests "bonial-fr", and any other value also
		// requests "bonial"; the fallback location follows the same value.
		val catalogToRequest = when (offersImplementationDecider.offersApi) {
			BringOffersImplementationDecider.OffersAPI.BONIAL -> "bonial"
			BringOffersImplementationDecider.OffersAPI.BONIAL_FRANCE -> "bonial-fr"
			else -> "bonial"
		}
		val fallbackLocation = hardCodedFallback(offersImplementationDecider.offersApi)
		return BringBonialService(restBonialContentService, offersService, userSettings, catalogToRequest, deviceService, fallbackLocation)
	}

	/**
	 * Returns fixed locations labelled "Mock". BONIAL and BONIAL_FRANCE each get their own
	 * coordinates with 0.0 and 5.0, and any other value gets a third set with 413.0 and 18.0.
	 */
	private fun hardCodedFallback(offersApi: BringOffersImplementationDecider.OffersAPI): BringGeoLocation {
		return when (offersApi) {
			BringOffersImplementationDecider.OffersAPI.BONIAL -> BringGeoLocation(52.5106260, 13.4400353, 0.0, 5.0, "Mock")
			BringOffersImplementationDecider.OffersAPI.BONIAL_FRANCE -> BringGeoLocation(48.8580171, 2.2937947, 0.0, 5.0, "Mock")
			else -> BringGeoLocation(47.384511, 8.527111, 413.0, 18.0, "Mock")
		}
	}

}
