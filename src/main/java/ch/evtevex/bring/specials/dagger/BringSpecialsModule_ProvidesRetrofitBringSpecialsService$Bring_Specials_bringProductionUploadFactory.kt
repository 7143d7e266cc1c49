/*
 * Creates the Retrofit specials service from four providers. It copies the shared secure OkHttp
 * client and adds the logging interceptor to the copy. It copies the Retrofit base and, when the
 * endpoints give an ad API address, uses that address as the base URL. The copy then runs its
 * calls through the extended client.
 */
package ch.evtevex.bring.specials.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.specials.rest.RetrofitBringSpecialsService
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The secure client arrives as a DelegateFactory but is stored as a plain Provider.
 */
class `BringSpecialsModule_ProvidesRetrofitBringSpecialsService$Bring_Specials_bringProductionUploadFactory`(
    okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
    endpointsProvider: Provider<BringEndpoints>,
    loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    retrofitBaseProvider: Provider<Retrofit>) : Factory<RetrofitBringSpecialsService> {

    @JvmField
    val endpointsProvider: Provider<BringEndpoints> = endpointsProvider

    @JvmField
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor> = loggingInterceptorProvider

    @JvmField
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient> = okHttpBringSecureAPIProvider

    @JvmField
    val retrofitBaseProvider: Provider<Retrofit> = retrofitBaseProvider

    override fun get(): RetrofitBringSpecialsService {
        // Every provider is asked on each get call, so each call builds a new client and a new
        // service.
        val endpoints = endpointsProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
        val retrofitBase = retrofitBaseProvider.get()
        val adApi = endpoints.adApi

        // Secure API client extended with the logging interceptor
        val client = okHttpBringSecureAPI.newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()

        val builder = retrofitBase.newBuilder()
        // With no ad API address, the base URL already set on retrofitBase is kept.
        if (adApi != null) {
            builder.baseUrl(adApi)
        }
        // Without this line, the service would use the base's call factory and skip the logging
        // interceptor.
        builder.callFactory(client)
        val service = builder.build().create(RetrofitBringSpecialsService::class.java)
        return Preconditions.checkNotNullFromProvides(service)
    }
}
