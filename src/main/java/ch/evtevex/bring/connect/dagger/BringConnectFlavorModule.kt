/*
 * Builds the Retrofit service for the main connect API from a client derived from the shared
 * secure OkHttp client. That client is copied through newBuilder, so the shared instance keeps its
 * own settings. The copy gets 60-second timeouts and the connect authorization interceptor, goes
 * through the logging helper, and is then bound with the base Retrofit to the connect API base
 * URL.
 */
package ch.evtevex.bring.connect.dagger

import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object BringConnectFlavorModule {

    @JvmStatic
    fun providesRetrofitBringConnectService(bringEndpoints: BringEndpoints,
                                            okHttpBringSecureAPI: OkHttpClient,
                                            loggingInterceptor: BringHttpLoggingInterceptor,
                                            retrofitBase: Retrofit,
                                            connectAuthorizationInterceptor: BringConnectAuthorizationInterceptor): RetrofitBringConnectService {

        return okHttpBringSecureAPI.newBuilder().run {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            // callTimeout limits the whole call, including retries and redirects, so a slow but
            // steady response still fails after 60 s.
            callTimeout(60L, TimeUnit.SECONDS)
            // Only this client gets the authorization interceptor; the auth service built in
            // BringConnectModule uses the same base URL without it.
            addInterceptor(connectAuthorizationInterceptor)
            build()
        }.let {
            BringOkHttpModule.addLoggingInterceptor(it, loggingInterceptor)
        }.let {
            RetrofitModule.reconfigureRetrofit(retrofitBase, bringEndpoints.connectApi, it)
                    .run { create(RetrofitBringConnectService::class.java) }
        }
    }

}
