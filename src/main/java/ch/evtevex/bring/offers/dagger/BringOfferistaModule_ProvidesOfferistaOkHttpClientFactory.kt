package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.offers.rest.retrofit.OfferistaHeadersInterceptor

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringOfferistaModule_ProvidesOfferistaOkHttpClientFactory(
        @JvmField val okHttpBasicProvider: Provider<OkHttpClient>,
        @JvmField val offersOkHttpCacheProvider: Provider<Cache>,
        @JvmField val authorizationProvider: Provider<String>,
        @JvmField val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {

    override fun get(): Any {
        val okHttp = okHttpBasicProvider.get()
        val offersOkHttpCache = offersOkHttpCacheProvider.get()
        val authorization = authorizationProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()

        return okHttp.newBuilder()
                .cache(offersOkHttpCache)
                .addInterceptor(OfferistaHeadersInterceptor(authorization))
                .addInterceptor(loggingInterceptor)
                .build()
    }

}
