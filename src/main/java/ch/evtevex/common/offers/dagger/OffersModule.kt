/*
 * Supplies the offers bindings to Dagger. All three offers API services are built through
 * offersApiRetrofit from the secure client and the Moshi Retrofit base, so they share base URL,
 * interceptors and converters. The cache providers put their disk caches under the app's cache
 * directory. The store factory hands each provider id a store built on that provider's partner
 * service. Services, cache and Picasso are singletons, while the store factory is created anew on
 * each injection.
 */
package ch.evtevex.common.offers.dagger

import android.content.Context
import ch.evtevex.bring.BringFlavorModule
import ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled
import ch.evtevex.bring.networking.PicassoModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.ChangeZipCodeLocationInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offers.dagger.factory.LocalOffersStoreFactory
import ch.evtevex.common.offers.repository.LocalOffersStore
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService
import ch.evtevex.common.offers.rest.service.OffersServiceFactory
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Bindings of the offers: the Retrofit services of the offers API (configuration, brochures,
 * favourites), the factory of the provider-specific local stores, the offers HTTP cache and the
 * Picasso that loads brochure images. Written from the checked-in OffersModule_Provides*Factory
 * classes.
 */
@Module
object OffersModule {

	/**
	 * Each store gets the partner service of its provider; nothing is kept per provider.
	 */
	@JvmStatic
	@Provides
	fun providesLocalOffersStoreFactory(
		factory: LocalOffersStore.Factory,
		offersServiceFactory: OffersServiceFactory,
	): LocalOffersStoreFactory = LocalOffersStoreFactory { providerId ->
		factory.create(offersServiceFactory.getOffersPartnerService(providerId))
	}

	/**
	 * 50 MiB in "okhttp-offers"; none when the flavour disables the HTTP cache.
	 */
	@JvmStatic
	@Provides
	@Singleton
	@Named("offersOkHttpCache")
	fun providesOffersCache(context: Context): Cache? =
		if (BringFlavorModule.providesHttpCacheDisabled()) {
			// With no Cache the client that receives this binding does no disk caching, so its
			// consumers must handle null.
			null
		} else {
			// 50L * 1024 * 1024 gives 52,428,800 bytes, the maximum size OkHttp keeps in this
			// directory.
			Cache(File(context.cacheDir, "okhttp-offers"), 50L * 1024 * 1024)
		}

	/**
	 * Brochure images get their own 50 MiB cache in "okhttp-picasso-offers".
	 */
	@JvmStatic
	@Provides
	@Singleton
	@Named("offersPicasso")
	fun providesOffersPicasso(
		context: Context,
		@Named("okHttpBasic") okHttpClient: OkHttpClient,
		@BringRESTLoggingEnabled httpLoggingEnabled: Boolean,
	): Picasso {
		// The application context keeps this singleton from holding a shorter-lived context. Its
		// own directory keeps image responses apart from the "okhttp-offers" cache.
		val cache = Cache(File(context.applicationContext.cacheDir, "okhttp-picasso-offers"), 50L * 1024 * 1024)
		// The builder gets the basic client, the logging flag read from the
		// "dev-file-logging-enabled" developer setting, and the image cache built above.
		return PicassoModule.providesPicassoBuilder(
			context.applicationContext,
			okHttpClient,
			false,
			httpLoggingEnabled,
			false,
			cache,
		).build()
	}

	@JvmStatic
	@Provides
	@Singleton
	fun providesOffersConfigurationRetrofitService(
		bringEndpoints: BringEndpoints,
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		changeZipCodeLocationInterceptor: ChangeZipCodeLocationInterceptor,
		@Named("bringSecureApiMoshi") retrofitBase: Retrofit,
	): OffersConfigurationRetrofitService =
		offersApiRetrofit(bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, changeZipCodeLocationInterceptor, retrofitBase)
			.create(OffersConfigurationRetrofitService::class.java)

	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitOffersService(
		bringEndpoints: BringEndpoints,
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		changeZipCodeLocationInterceptor: ChangeZipCodeLocationInterceptor,
		@Named("bringSecureApiMoshi") retrofitBase: Retrofit,
	): RetrofitOffersService =
		offersApiRetrofit(bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, changeZipCodeLocationInterceptor, retrofitBase)
			.create(RetrofitOffersService::class.java)

	@JvmStatic
	@Provides
	@Singleton
	fun providesRetrofitFavouritesService(
		bringEndpoints: BringEndpoints,
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		changeZipCodeLocationInterceptor: ChangeZipCodeLocationInterceptor,
		@Named("bringSecureApiMoshi") retrofitBase: Retrofit,
	): RetrofitFavouritesService =
		offersApiRetrofit(bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, changeZipCodeLocationInterceptor, retrofitBase)
			.create(RetrofitFavouritesService::class.java)

	/**
	 * The secure client with the zip code override and logging, on the offers API.
	 */
	private fun offersApiRetrofit(
		bringEndpoints: BringEndpoints,
		okHttpBringSecureAPI: OkHttpClient,
		loggingInterceptor: BringHttpLoggingInterceptor,
		changeZipCodeLocationInterceptor: ChangeZipCodeLocationInterceptor,
		retrofitBase: Retrofit,
	): Retrofit {
		// newBuilder keeps the secure client's pool and settings and adds interceptors only to
		// this copy. OkHttp runs them in the order added, so the zip code change happens before
		// logging and the log shows the changed request.
		val client = okHttpBringSecureAPI.newBuilder()
			.addInterceptor(changeZipCodeLocationInterceptor)
			.addInterceptor(loggingInterceptor)
			.build()
		// Only the base URL and call factory change. The converters and call adapters of the
		// bringSecureApiMoshi Retrofit carry over to the new instance.
		return retrofitBase.newBuilder()
			.baseUrl(bringEndpoints.offersApi)
			.callFactory(client)
			.build()
	}
}
