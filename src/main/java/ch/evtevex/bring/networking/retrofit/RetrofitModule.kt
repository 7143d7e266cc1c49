package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import com.google.gson.Gson
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Provides [Retrofit] instances customized to request the various stages of Bring APIs, each
 * qualified by name:
 * - "base": the parent of all others (RxJava call adapters, scalars converter, no client);
 * - "bringNonSecureApi" / "bringNonSecureApiMoshi": the unauthorized core API with Gson / Moshi;
 * - "bringSecureApi" / "bringSecureApiMoshi": the authorized API, without / with Moshi;
 * - "externalApi": APIs outside Bring, on the basic client.
 */
@Module
object RetrofitModule {

    private const val BASE_URL = "https://api-testing.shoplist.example/rest/"

    /**
     * Provides a Retrofit object to utilize as a parent for all other Retrofits needed. Calls
     * subscribe on the io scheduler; the RxJava 2 adapter serves the services that still return
     * RxJava 2 types.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("base")
    fun providesBaseRetrofit(bringApiEndpoints: BringEndpoints): Retrofit =
            Retrofit.Builder()
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(bringApiEndpoints.coreApi)
                    .build()

    /**
     * Provides a Retrofit object to talk to external APIs
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("externalApi")
    fun providesRetrofitForExternalApi(@Named("okHttpBasic") okHttpClient: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor): Retrofit =
            Retrofit.Builder()
                    .client(BringOkHttpModule.addLoggingInterceptor(okHttpClient, loggingInterceptor))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .build()

    /**
     * Provides a Retrofit object to talk to the unauthorized APIs of Bring.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("bringNonSecureApi")
    fun providesRetrofitBringNonSecureAPI(@Named("base") retrofit: Retrofit,
                                          @Named("bringApiGson") bringApiGson: Gson,
                                          bringApiEndpoints: BringEndpoints,
                                          @Named("okHttpBringNonSecureAPI") okHttpBringNonSecureAPI: OkHttpClient,
                                          loggingInterceptor: BringHttpLoggingInterceptor): Retrofit =
            reconfigureRetrofit(retrofit,
                    bringApiGson,
                    bringApiEndpoints.coreApi,
                    BringOkHttpModule.addLoggingInterceptor(okHttpBringNonSecureAPI, loggingInterceptor))

    /**
     * The unauthorized APIs of Bring, with bodies read and written by Moshi.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("bringNonSecureApiMoshi")
    fun providesRetrofitBringNonSecureAPIMoshi(moshi: Moshi,
                                               @Named("base") retrofit: Retrofit,
                                               bringApiEndpoints: BringEndpoints,
                                               @Named("okHttpBringNonSecureAPI") okHttpBringNonSecureAPI: OkHttpClient,
                                               loggingInterceptor: BringHttpLoggingInterceptor): Retrofit =
            retrofit.newBuilder()
                    .baseUrl(bringApiEndpoints.coreApi)
                    .client(BringOkHttpModule.addLoggingInterceptor(okHttpBringNonSecureAPI, loggingInterceptor))
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()

    /**
     * Provides a Retrofit object to talk to the authorized APIs of Bring.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("bringSecureApi")
    fun providesRetrofitBringSecureAPI(@Named("base") retrofit: Retrofit,
                                       @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
                                       loggingInterceptor: BringHttpLoggingInterceptor): Retrofit =
            reconfigureRetrofit(retrofit,
                    BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))

    /**
     * The authorized APIs of Bring, with bodies read and written by Moshi.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Named("bringSecureApiMoshi")
    fun providesRetrofitBringSecureAPIMoshi(moshi: Moshi,
                                            @Named("base") retrofit: Retrofit,
                                            @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
                                            loggingInterceptor: BringHttpLoggingInterceptor): Retrofit =
            retrofit.newBuilder()
                    .client(BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()

    /**
     * Returns a copy of the parent that keeps its converters, call adapter and client, with only
     * the base URL changed. Retrofit rejects an endpoint whose path does not end in "/".
     */
    @JvmStatic
    fun reconfigureRetrofit(retrofit: Retrofit, endpoint: String): Retrofit {
        return retrofit.newBuilder()
                .baseUrl(endpoint)
                .build()
    }

    /**
     * Converters are tried in the order they were added. The parent's scalars converter still
     * handles String and primitive bodies, and Gson, which accepts any type, takes the rest.
     */
    @JvmStatic
    fun reconfigureRetrofit(retrofit: Retrofit, gson: Gson, endpoint: String, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
                .baseUrl(endpoint)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * Only the HTTP client changes. The base URL, the converters and the call adapter that
     * subscribes on Schedulers.io() come from the parent.
     */
    @JvmStatic
    fun reconfigureRetrofit(retrofit: Retrofit, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
                .client(okHttpClient)
                .build()
    }

    /**
     * No Gson converter is added here, so only the converters the parent already has are
     * available.
     */
    @JvmStatic
    fun reconfigureRetrofit(retrofit: Retrofit, endpoint: String, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
            .baseUrl(endpoint)
                .client(okHttpClient)
                .build()
    }
}
