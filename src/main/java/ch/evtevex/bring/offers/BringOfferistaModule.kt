/*
 * Supplies Dagger with the Offerista base URL, the authorization header value, the app version
 * name and a ready Retrofit service for the offers API. The URL and authorization providers both
 * switch on the decider's offersApi, and the service provider consumes both strings through their
 * qualifiers. The decider therefore picks the whole endpoint set at once. Every provider is a
 * singleton, so the choice made on the first request stays fixed for the graph's lifetime.
 */
package ch.evtevex.bring.offers

import android.content.Context

import ch.evtevex.bring.lib.rest.gson.BringApiGson
import ch.evtevex.bring.lib.rest.okhttp.AcceptLanguageHeaderInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBaseNoGson
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.rest.retrofit.OfferistaHeadersInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * complete = false lets this module rely on bindings it does not provide itself, such as Context
 * and the basic OkHttp and Retrofit objects; library = true keeps unused provisions from failing
 * graph validation.
 */
@Module(complete = false, library = true)
class BringOfferistaModule {

    @Provides
    @OfferistaAPIBaseURL
    @Singleton
    internal fun providesOfferistaApiBaseUrl(context: Context, implementationDecider: BringOffersImplementationDecider): String {
        // Only OFFERISTA_AT selects the Austria resource; every other API value, including any
        // added later, falls back to the default URL.
        return when (implementationDecider.offersApi) {
            BringOffersImplementationDecider.OffersAPI.OFFERISTA_AT -> context.getString(R.string.OFFERISTA_AUSTRIA_API_BASE_URL)
            else -> context.getString(R.string.OFFERISTA_API_BASE_URL)
        }
    }

    @Provides
    @OfferistaAPIAuthorization
    @Singleton
    internal fun providesOfferistaApiAuthorization(context: Context, implementationDecider: BringOffersImplementationDecider): String {
        // This mirrors the base URL choice, so the header value always belongs to the same backend
        // as the URL.
        return when (implementationDecider.offersApi) {
            BringOffersImplementationDecider.OffersAPI.OFFERISTA_AT -> context.getString(R.string.OFFERISTA_AUSTRIA_API_HEADER_AUTHORIZATION)
            else -> context.getString(R.string.OFFERISTA_API_HEADER_AUTHORIZATION)
        }
    }

    @Provides
    @Singleton
    internal fun providesRetrofitOfferistaService(@RetrofitBaseNoGson retrofitBase: Retrofit, @OkHttpBasic okHttpBasic: OkHttpClient, @OfferistaAPIBaseURL baseUrl: String, @OfferistaAPIAuthorization authorization: String, loggingInterceptor: BringHttpLoggingInterceptor, @BringApiGson bringApiGson: Gson): RetrofitOfferistaService {
        // newBuilder derives a separate client, so the Offerista headers are added only to this
        // copy and okHttpBasic stays unchanged for its other users.
        val httpClient = okHttpBasic.newBuilder()
                .addInterceptor(OfferistaHeadersInterceptor(authorization))
                .addInterceptor(AcceptLanguageHeaderInterceptor())
                .build()
        // The no-Gson base Retrofit is rebuilt with the Bring API Gson, the Offerista base URL and
        // the header-adding client with logging attached.
        val retrofit = RetrofitModule.reconfigureRetrofit(retrofitBase, bringApiGson, baseUrl, BringOkHttpModule.addLoggingInterceptor(httpClient, loggingInterceptor))
        return retrofit.create(RetrofitOfferistaService::class.java)
    }

    @Provides
    @OfferistaAppVersionName
    @Singleton
    internal fun providesOfferistaAppVersionName(context: Context): String {
        // Flags 0 asks for no optional package data; only versionName is read.
        val appInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return appInfo.versionName
    }
}
