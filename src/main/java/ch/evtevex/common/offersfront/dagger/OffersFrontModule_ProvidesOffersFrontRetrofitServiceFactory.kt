/*
 * Creates the offers front Retrofit service from shared base objects. get pulls each dependency
 * from its provider and passes it on. The private builder adds the offers cache and two
 * interceptors to a copy of the secure client, then points a copy of the base Retrofit at the
 * offers endpoint.
 */
package ch.evtevex.common.offersfront.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.ChangeZipCodeLocationInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.common.offersfront.services.OffersFrontRetrofitService

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit

class OffersFrontModule_ProvidesOffersFrontRetrofitServiceFactory(module: OffersFrontModule, val bringEndpointsProvider: Provider<BringEndpoints>, okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>, val offersFrontOkHttpCacheProvider: Provider<Cache>, val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>, val changeZipCodeLocationInterceptorProvider: Provider<ChangeZipCodeLocationInterceptor>, val retrofitBaseProvider: Provider<Retrofit>, ) : Factory<OffersFrontRetrofitService> {

	/**
	 * A DelegateFactory returns a client only after Dagger has set its delegate, so get must not
	 * run before the graph is wired.
	 */
	val okHttpBringSecureAPIProvider: Provider<OkHttpClient> = okHttpBringSecureAPIProvider

	override fun get(): OffersFrontRetrofitService {
		return Preconditions.checkNotNullFromProvides(provideOffersFrontRetrofitService(bringEndpoints = bringEndpointsProvider.get(), okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get(), offersFrontOkHttpCache = offersFrontOkHttpCacheProvider.get(), loggingInterceptor = loggingInterceptorProvider.get(), changeZipCodeLocationInterceptor = changeZipCodeLocationInterceptorProvider.get(), retrofitBase = retrofitBaseProvider.get()))
	}

	private fun provideOffersFrontRetrofitService(bringEndpoints: BringEndpoints, okHttpBringSecureAPI: OkHttpClient, offersFrontOkHttpCache: Cache?, loggingInterceptor: BringHttpLoggingInterceptor, changeZipCodeLocationInterceptor: ChangeZipCodeLocationInterceptor, retrofitBase: Retrofit): OffersFrontRetrofitService {
		// newBuilder keeps the base client's interceptors, so these two run after them, logging
		// first; a null cache turns caching off for this client only.
		val client = okHttpBringSecureAPI.newBuilder()
			.cache(offersFrontOkHttpCache)
			.addInterceptor(loggingInterceptor)
			.addInterceptor(changeZipCodeLocationInterceptor)
			.build()
		// When offersApi is null, the base Retrofit's URL stays in place; callFactory routes every
		// call through the client above.
		val retrofit = retrofitBase.newBuilder()
			.apply { bringEndpoints.offersApi?.let { baseUrl(it) } }
			.callFactory(client)
			.build()
		return retrofit.create(OffersFrontRetrofitService::class.java)
	}

}
