/*
 * Creates the Retrofit wallet service from a shared base Retrofit and OkHttp client. It derives
 * copies of both, so the injected instances stay unchanged while this service gets its own base
 * URL and request logging.
 */
package ch.evtevex.bring.wallet.common.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.wallet.common.rest.retrofit.RetrofitBringWalletService

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class BringWalletModule_ProvidesRetrofitBringWalletServiceFactory(
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient>,
    val bringEndpointsProvider: Provider<BringEndpoints>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val retrofitBaseProvider: Provider<Retrofit>,
) : Factory<RetrofitBringWalletService> {

    override fun get(): RetrofitBringWalletService {
        val bringEndpoints = bringEndpointsProvider.get()
        val okHttpClient = okHttpBringSecureAPIProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val retrofit = retrofitBaseProvider.get()
        val service = retrofit.newBuilder().apply {
            // The base URL is overridden only when coreApi is non-null; otherwise the URL already
            // set on the base Retrofit stays.
            bringEndpoints.coreApi?.let { baseUrl(it) }
            // The logging interceptor is added to a derived client, so other users of the secure
            // client do not log through it.
            callFactory(
                okHttpClient.newBuilder()
                    .addInterceptor(loggingInterceptor)
                    .build())
        }.build().create(RetrofitBringWalletService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }
}
