/*
 * Dagger module that builds three Retrofit service interfaces. The user settings service comes
 * straight from the injected Moshi-based secure Retrofit. The other two each derive a Retrofit
 * through RetrofitModule.reconfigureRetrofit, giving it a base URL and an OkHttp client to which
 * the injected logging interceptor is added. @Reusable lets Dagger cache and share an instance,
 * but does not promise a single one.
 */
package ch.evtevex.bring.lib.rest.retrofit

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserProfileService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule

import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The lib-package Retrofit services that older callers still use. The auth service is the one of
 * security/account/rest (bound in security/dagger/BringSecurityModule), the device service is bound
 * in location/dagger/BringLocationModule, the user settings service of current code in
 * common/lib/rest/retrofit/RetrofitServicesModule.
 */
@Module
object RetrofitServicesModule {

    @JvmStatic
    @Provides
    @Reusable
    fun providesRetrofitBringUserSettingsService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringUserSettingsService {
        // Retrofit generates the implementation from the interface's annotations, using this
        // instance's URL, client and converters.
        return retrofit.create(RetrofitBringUserSettingsService::class.java)
    }

    @JvmStatic
    @Provides
    @Reusable
    fun providesRetrofitBringUserProfileService(
        bringApiEndpoints: BringEndpoints,
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        @Named("bringApiGson") bringApiGson: Gson,
        loggingInterceptor: BringHttpLoggingInterceptor
    ): RetrofitBringUserProfileService {

        // todo better solution than this 'get the old url from retrofit builder' :(
        val oldUrlRetrofit = Retrofit.Builder().apply {
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(ScalarsConverterFactory.create())
            // Retrofit.Builder.build() throws if no base URL is set, so a URL is required here
            // even though coreApi is passed separately below.
            baseUrl("https://api-testing.shoplist.example/rest/")
        }.build()

        // The Gson instance, the coreApi endpoint and the secure-API client, wrapped with the
        // logging interceptor, are handed over together with the throwaway Retrofit.
        return RetrofitModule.reconfigureRetrofit(oldUrlRetrofit, bringApiGson, bringApiEndpoints.coreApi,
            BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))
            .create(RetrofitBringUserProfileService::class.java)
    }

    @JvmStatic
    @Provides
    @Reusable
    fun providesRetrofitBringS3Service(
        @Named("okHttpBasic") okHttpBasic: OkHttpClient,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("base") retrofitBase: Retrofit
    ): RetrofitBringS3Service {
        // Unlike the user profile service, this one uses the basic client rather than the secure
        // one and a fixed data host, starting from the named "base" Retrofit.
        return RetrofitModule.reconfigureRetrofit(retrofitBase, "https://testing-data.shoplist.example/",
            BringOkHttpModule.addLoggingInterceptor(okHttpBasic, loggingInterceptor))
            .create(RetrofitBringS3Service::class.java)
    }
}
