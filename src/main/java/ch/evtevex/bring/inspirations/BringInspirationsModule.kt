/*
 * Provides the two Retrofit services for inspirations. The template service is created directly
 * from the secure core Retrofit. The inspiration service starts from the non-secure base Retrofit
 * and gets its own client, derived from the basic OkHttp client with header, token, extra,
 * offline-cache and logging interceptors added.
 */
package ch.evtevex.bring.inspirations

import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.rest.okhttp.BringHeadersInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringInterceptors
import ch.evtevex.bring.lib.rest.okhttp.BringOfflineCacheInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * complete = false lets the module depend on bindings such as Retrofit and the OkHttp client that
 * other modules provide, and library = true keeps unused provisions from failing validation.
 */
@Module(includes = arrayOf(), injects = arrayOf(), library = true, complete = false)
class BringInspirationsModule {

    @Provides
    @Singleton
    internal fun providesRetrofitBringTemplateService(@RetrofitBringCoreAPISecure retrofit: Retrofit): RetrofitBringTemplateService {
        return retrofit.create(RetrofitBringTemplateService::class.java)
    }

    @Provides
    @Singleton
    internal fun providesRetrofitBringInspirationService(@RetrofitBringCoreNonSecure retrofitBase: Retrofit,
                                                         @OkHttpBasic okHttpBasic: OkHttpClient,
                                                         bringHeadersInterceptor: BringHeadersInterceptor,
                                                         bringTokenAuthorizationInterceptor: BringTokenAuthorizationInterceptor,
                                                         loggingInterceptor: BringHttpLoggingInterceptor,
                                                         additionalInterceptors: BringInterceptors,
                                                         bringNetworkUtil: BringNetworkUtil): RetrofitBringInspirationService {

        // newBuilder shares the connection pool and dispatcher of okHttpBasic while adding
        // interceptors only to this copy, so the basic client itself stays unchanged.
        val client = okHttpBasic.newBuilder()
                .addInterceptor(bringHeadersInterceptor)
                .addInterceptor(bringTokenAuthorizationInterceptor)
                .apply {
                    additionalInterceptors.interceptors.forEach {
                        addInterceptor(it)
                    }
                }
                .addInterceptor(BringOfflineCacheInterceptor(bringNetworkUtil))

        // The logging interceptor is attached to the built client by the helper, and the service
        // is created from the Retrofit that reconfigureRetrofit returns for that client.
        return RetrofitModule.reconfigureRetrofit(
                retrofitBase,
                BringOkHttpModule.addLoggingInterceptor(client.build(), loggingInterceptor)
        ).create(RetrofitBringInspirationService::class.java)
    }
}
