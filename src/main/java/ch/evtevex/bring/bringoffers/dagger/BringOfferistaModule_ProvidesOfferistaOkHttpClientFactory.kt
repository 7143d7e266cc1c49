/*
 * Derives the Offerista OkHttpClient from the basic client by adding the offers cache, the
 * Offerista headers interceptor and the logging interceptor.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.rest.retrofit.BringOfferistaHeadersInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import dagger.internal.Factory
import dagger.internal.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient

class BringOfferistaModule_ProvidesOfferistaOkHttpClientFactory(
    val okHttpBasicProvider: Provider<OkHttpClient>,
    val offersOkHttpCacheProvider: Provider<Cache>,
    val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>,
    val bringOfferistaHeadersInterceptorProvider: Provider<BringOfferistaHeadersInterceptor>) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val okHttpBasic = okHttpBasicProvider.get()
        val offersOkHttpCache = offersOkHttpCacheProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val bringOfferistaHeadersInterceptor = bringOfferistaHeadersInterceptorProvider.get()
        // newBuilder starts from the basic client's settings and interceptors and leaves that
        // client itself unchanged.
        val builder = okHttpBasic.newBuilder()
        builder.cache(offersOkHttpCache)
        // Interceptors run in the order they are added, so the logging interceptor runs after the
        // headers interceptor in the chain.
        builder.addInterceptor(bringOfferistaHeadersInterceptor)
        builder.addInterceptor(loggingInterceptor)
        val okHttpClient = builder.build()
        return okHttpClient
    }
}
