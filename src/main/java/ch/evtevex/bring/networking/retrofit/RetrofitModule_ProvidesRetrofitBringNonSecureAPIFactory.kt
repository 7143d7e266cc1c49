/*
 * Builds the Retrofit for the non-secure core API by copying a provided Retrofit and changing
 * three things: the base URL, the HTTP client and an added Gson converter. Each get call pulls one
 * value from every provider, wraps the non-secure OkHttpClient in a new client that also logs, and
 * feeds both into the copied builder.
 */
package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.gson.BringGsonModule_ProvidesApiGsonFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import com.google.gson.Gson

import dagger.internal.Factory
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitModule_ProvidesRetrofitBringNonSecureAPIFactory(
  val retrofitProvider: Provider<Retrofit>,
  bringApiGsonProvider: BringGsonModule_ProvidesApiGsonFactory,
  bringApiEndpointsProvider: Provider<BringEndpoints>,
  okHttpBringNonSecureAPIProvider: Provider<OkHttpClient>,
  loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {
  val bringApiGsonProvider: Provider<Gson>
  val bringApiEndpointsProvider: Provider<BringEndpoints>
  val okHttpBringNonSecureAPIProvider: Provider<OkHttpClient>
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
  override fun get(): Retrofit {
    val retrofit = retrofitProvider.get()
    val bringApiGson = bringApiGsonProvider.get()
    val bringApiEndpoints = bringApiEndpointsProvider.get()
    val okHttpBringNonSecureAPI = okHttpBringNonSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val converterFactory = GsonConverterFactory.create(bringApiGson)
    val coreApi = bringApiEndpoints.coreApi
    // Derives from the base Retrofit: core API url, client with logging, Gson converter
    val clientBuilder = okHttpBringNonSecureAPI.newBuilder()
    // The interceptor goes on a builder made from the provided client, so that client keeps its
    // own interceptor list; the new client shares its connection pool and dispatcher.
    clientBuilder.addInterceptor(loggingInterceptor)
    val client = clientBuilder.build()
    val builder = retrofit.newBuilder()
    // When coreApi is null, the URL copied from the provided Retrofit stays in force.
    if (coreApi != null) {
      builder.baseUrl(coreApi)
    }
    builder.client(client)
    // Converters are tried in the order they were added, so any converter the provided Retrofit
    // already carries is asked before Gson for each type.
    builder.addConverterFactory(converterFactory)
    return builder.build()
  }

  init {
    this.bringApiGsonProvider = bringApiGsonProvider
    this.bringApiEndpointsProvider = bringApiEndpointsProvider
    this.okHttpBringNonSecureAPIProvider = okHttpBringNonSecureAPIProvider
    this.loggingInterceptorProvider = loggingInterceptorProvider
  }
}
