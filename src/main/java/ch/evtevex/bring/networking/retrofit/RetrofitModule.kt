package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import com.google.gson.Gson

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Provides [Retrofit] instances customized to request the various stages of Bring APIs.
 */
object RetrofitModule {

    /**
     * Provides a Retrofit object to utilize as a parent for all other Retrofits needed.
     */
    @JvmStatic
    fun providesBaseRetrofit(): Retrofit =
            Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("https://api-testing.listapp.example/rest/")
                    .build()

    /**
     * Provides a Retrofit object to talk to external APIs
     */
    @JvmStatic
    fun providesRetrofitForExternalApi(okHttpClient: OkHttpClient, gson: Gson, loggingInterceptor: BringHttpLoggingInterceptor): Retrofit =
            Retrofit.Builder()
                    .client(BringOkHttpModule.addLoggingInterceptor(okHttpClient, loggingInterceptor))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl("https://api-testing.listapp.example/rest/")
                    .build()

    /**
     * Provides a Retrofit object to talk to the unauthorized APIs of Bring.
     */
    @JvmStatic
    fun providesRetrofitBringNonSecureAPI(retrofit: Retrofit,
                                          bringApiGson: Gson,
                                          bringApiEndpoints: BringEndpoints,
                                          okHttpBringNonSecureAPI: OkHttpClient,
                                          loggingInterceptor: BringHttpLoggingInterceptor) =
            reconfigureRetrofit(retrofit,
                    bringApiGson,
                    bringApiEndpoints.coreApi,
                    BringOkHttpModule.addLoggingInterceptor(okHttpBringNonSecureAPI, loggingInterceptor))

    /**
     * Provides a Retrofit object to talk to the authorized APIs of Bring.
     */
    @JvmStatic
    fun providesRetrofitBringSecureAPI(retrofit: Retrofit,
                                       okHttpBringSecureAPI: OkHttpClient,
                                       loggingInterceptor: BringHttpLoggingInterceptor) =
            reconfigureRetrofit(retrofit,
                    BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))

    /**
     * Returns a copy of the parent that keeps its converters, call adapter and client, with only
     * the base URL changed. Retrofit rejects an endpoint whose path does not end in "/".
     */
    fun reconfigureRetrofit(retrofit: Retrofit, endpoint: String): Retrofit {
        return retrofit.newBuilder()
                .baseUrl(endpoint)
                .build()
    }

    /**
     * Converters are tried in the order they were added. The parent's scalars converter still
     * handles String and primitive bodies, and Gson, which accepts any type, takes the rest.
     */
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
    fun reconfigureRetrofit(retrofit: Retrofit, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
                .client(okHttpClient)
                .build()
    }

    /**
     * No Gson converter is added here, so only the converters the parent already has are
     * available.
     */
    fun reconfigureRetrofit(retrofit: Retrofit, endpoint: String, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
            .baseUrl(endpoint)
                .client(okHttpClient)
                .build()
    }
}
