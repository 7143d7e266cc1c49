/*
 * Builds the Retrofit interface for the message service against the core API endpoint. get() pulls
 * the endpoints, the secure API OkHttp client, the logging interceptor and the base Retrofit. It
 * copies the client with the interceptor appended, then copies the base Retrofit with that client
 * and with the core API URL when one is present. Every call yields a new client copy and a new
 * service.
 */
package ch.evtevex.bring.misc.dagger

import ch.evtevex.bring.misc.messages.rest.RetrofitBringMessageService
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class BringMiscModule_ProvidesRetrofitBringMessageServiceFactory(
    okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
    @JvmField val bringEndpointsProvider: Provider<BringEndpoints>,
    @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    @JvmField val retrofitBaseProvider: Provider<Retrofit>
) : Factory<RetrofitBringMessageService> {

    /**
     * Typed as Provider although a DelegateFactory is injected; Dagger's DelegateFactory throws on
     * get() until its delegate has been set.
     */
    @JvmField
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient> = okHttpBringSecureAPIProvider

    override fun get(): RetrofitBringMessageService {
        val endpoints = bringEndpointsProvider.get()
        val client = okHttpBringSecureAPIProvider.get()
        val interceptor = loggingInterceptorProvider.get()
        val retrofit = retrofitBaseProvider.get()
        val coreApi: String? = endpoints.coreApi
        // Secure API client extended with the logging interceptor
        val clientBuilder = client.newBuilder()
        // Added to the copy only, so the shared secure API client keeps its own interceptor chain.
        clientBuilder.addInterceptor(interceptor)
        val loggingClient = clientBuilder.build()
        val builder = retrofit.newBuilder()
        if (coreApi != null) {
            builder.baseUrl(coreApi)
        }
        builder.client(loggingClient)
        val service = builder.build().create(RetrofitBringMessageService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }
}
