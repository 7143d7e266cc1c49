/*
 * A Dagger factory that builds the searchfront Retrofit service: get pulls the secure OkHttp
 * client, the logging interceptor and the base Retrofit from their providers and passes them to
 * the static builder. The builder derives a new client from the secure one with the interceptor
 * appended, then derives a Retrofit from the base that uses this client for its calls. Because
 * both are derived through newBuilder, the shared client and the base Retrofit keep their own
 * configuration.
 */
package ch.evtevex.bring.search.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.search.front.rest.RetrofitBringSearchfrontService
import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class `BringSearchModule_ProvidesRetrofitBringSearchfrontService$Bring_Search_bringProductionUploadFactory`(
    okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val retrofitBaseProvider: Provider<Retrofit>
) : Factory<RetrofitBringSearchfrontService> {

    /**
     * The DelegateFactory is stored under the Provider type and read only inside get, so the
     * client is resolved on each call.
     */
    val okHttpBringSecureAPIProvider: Provider<OkHttpClient> = okHttpBringSecureAPIProvider

    override fun get(): RetrofitBringSearchfrontService {
        return `providesRetrofitBringSearchfrontService$Bring_Search_bringProductionUpload`(
            okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get(),
            loggingInterceptor = loggingInterceptorProvider.get(),
            retrofitBase = retrofitBaseProvider.get()
        )
    }

    companion object {
        /**
         * Builds the searchfront service on the base retrofit, using the secure client with request logging added.
         */
        @JvmStatic
        fun `providesRetrofitBringSearchfrontService$Bring_Search_bringProductionUpload`(
            okHttpBringSecureAPI: OkHttpClient,
            loggingInterceptor: BringHttpLoggingInterceptor,
            retrofitBase: Retrofit
        ): RetrofitBringSearchfrontService {
            val builder = okHttpBringSecureAPI.newBuilder()
            builder.addInterceptor(loggingInterceptor)
            val client = builder.build()
            val retrofit = retrofitBase.newBuilder()
                .callFactory(client)
                .build()
            val service = retrofit.create(RetrofitBringSearchfrontService::class.java)
            // Throws if create returned null, so get never hands Dagger a null binding.
            Preconditions.checkNotNullFromProvides(service)
            return service
        }
    }
}
