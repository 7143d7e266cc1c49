/*
 * Builds the single Retrofit service of the sponsored products. It derives a client from the
 * shared secure OkHttp client, overrides its timeouts and adds logging, then derives a Retrofit
 * from the shared Moshi-configured one, pointed at the ad API with that client.
 */
package ch.evtevex.common.sponsoredproducts.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Retrofit service of the sponsored products on the ad API. Written from the checked-in
 * SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory.
 */
@Module
object SponsoredProductsModule {

	/**
	 * The secure client with 20 s timeouts and logging.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesSponsoredProductsRetrofitService(
		@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
		endpoints: BringEndpoints,
		loggingInterceptor: BringHttpLoggingInterceptor,
		@Named("bringSecureApiMoshi") retrofit: Retrofit,
	): SponsoredProductsRetrofitService {
		// newBuilder keeps the secure client's interceptors and shares its connection pool, so the
		// 20 s timeouts and the logging apply only to this service's calls.
		val client = okHttpBringSecureAPI.newBuilder()
			.connectTimeout(20L, TimeUnit.SECONDS)
			.readTimeout(20L, TimeUnit.SECONDS)
			.writeTimeout(20L, TimeUnit.SECONDS)
			.addInterceptor(loggingInterceptor)
			.build()
		// Deriving from the named Retrofit keeps its converters and call adapters; only the base
		// URL and the client are replaced.
		return retrofit.newBuilder()
			.baseUrl(endpoints.adApi)
			.client(client)
			.build()
			.create(SponsoredProductsRetrofitService::class.java)
	}
}
