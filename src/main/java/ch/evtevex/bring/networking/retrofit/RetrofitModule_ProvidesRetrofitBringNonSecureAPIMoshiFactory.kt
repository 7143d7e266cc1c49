/*
 * Builds the Retrofit for the non-secure core API with Moshi as its added converter, following the
 * same steps as the Gson factory: copy a provided Retrofit, point it at the core API URL when one
 * is set, and swap in a logging copy of the non-secure OkHttpClient. Nothing is cached, so each
 * get call resolves all five providers and returns a new client and a new Retrofit.
 */
package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import com.squareup.moshi.Moshi

import dagger.internal.Factory
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitModule_ProvidesRetrofitBringNonSecureAPIMoshiFactory(
  moshiProvider: BringMoshiModule_ProvidesMoshiFactory,
  retrofitProvider: Provider<Retrofit>,
  bringApiEndpointsProvider: Provider<BringEndpoints>,
  okHttpBringNonSecureAPIProvider: Provider<OkHttpClient>,
  loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {
  val moshiProvider: Provider<Moshi>
  val retrofitProvider: Provider<Retrofit>
  val bringApiEndpointsProvider: Provider<BringEndpoints>
  val okHttpBringNonSecureAPIProvider: Provider<OkHttpClient>
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
  override fun get(): Retrofit {
    val moshi = moshiProvider.get()
    val retrofit = retrofitProvider.get()
    val bringApiEndpoints = bringApiEndpointsProvider.get()
    val okHttpBringNonSecureAPI = okHttpBringNonSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val converterFactory = MoshiConverterFactory.create(moshi)
    val coreApi = bringApiEndpoints.coreApi
    // Derives from the base Retrofit: core API url, client with logging, Moshi converter
    val clientBuilder = okHttpBringNonSecureAPI.newBuilder()
    clientBuilder.addInterceptor(loggingInterceptor)
    val client = clientBuilder.build()
    val builder = retrofit.newBuilder()
    // A null coreApi leaves the base URL copied from the provided Retrofit; a non-null one
    // replaces it.
    if (coreApi != null) {
      builder.baseUrl(coreApi)
    }
    builder.client(client)
    // Moshi is appended after the copied converters, so it only handles types that none of those
    // earlier converters accepts.
    builder.addConverterFactory(converterFactory)
    return builder.build()
  }

  /**
   * The providers are only stored here; none is called until get runs.
   */
  init {
    this.moshiProvider = moshiProvider
    this.retrofitProvider = retrofitProvider
    this.bringApiEndpointsProvider = bringApiEndpointsProvider
    this.okHttpBringNonSecureAPIProvider = okHttpBringNonSecureAPIProvider
    this.loggingInterceptorProvider = loggingInterceptorProvider
  }
}
