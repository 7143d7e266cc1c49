/*
 * Builds the item search Retrofit service as a Provider. get pulls the endpoints, the secure
 * OkHttp client, the logging interceptor and the base Retrofit from their providers. It derives a
 * client with the interceptor added and a Retrofit copy pointed at the prediction API when one is
 * set. Every call builds a new client and service; nothing is cached.
 */
package ch.evtevex.bring.search.common.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.search.common.rest.retrofit.RetrofitBringItemSearchService
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class BringSearchCommonModule_ProvidesRetrofitBringItemSearchServiceFactory(
	val bringEndpointsProvider: Provider<BringEndpoints>,
	val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
	val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
	val retrofitBaseProvider: Provider<Retrofit>,
) : Provider<RetrofitBringItemSearchService> {
	override fun get(): RetrofitBringItemSearchService {
		// All four providers are queried on every get call.
		val bringEndpoints = bringEndpointsProvider.get()
		val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
		val loggingInterceptor = loggingInterceptorProvider.get()
		val retrofitBase = retrofitBaseProvider.get()
		val predictionApi = bringEndpoints.predictionApi

		// Secure API client extended with the logging interceptor
		val client = okHttpBringSecureAPI.newBuilder()
			.addInterceptor(loggingInterceptor)
			.build()

		// Base Retrofit pointed at the prediction API, when one is configured
		val builder = retrofitBase.newBuilder()
		// When predictionApi is null, the base URL already set on retrofitBase is kept.
		if (predictionApi != null) {
			builder.baseUrl(predictionApi)
		}
		// newBuilder leaves the shared base Retrofit and secure client unchanged, so only this
		// service sees the interceptor and prediction URL.
		builder.client(client)
		val service = builder.build().create(RetrofitBringItemSearchService::class.java)
		// Throws if create returned null, so the service is never null.
		Preconditions.checkNotNullFromProvides(service)
		return service
	}
}
