/*
 * Builds the secure-API Retrofit that parses JSON with Moshi. It copies a provided Retrofit, gives
 * it a logging copy of the secure OkHttpClient and appends a Moshi converter, leaving the base URL
 * as copied. Each get call repeats all of this, so every caller receives its own client and
 * Retrofit instance.
 */
package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import com.squareup.moshi.Moshi

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitModule_ProvidesRetrofitBringSecureAPIMoshiFactory(
  moshiProvider: BringMoshiModule_ProvidesMoshiFactory,
  retrofitProvider: Provider<Retrofit>,
  okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
  loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {
  val moshiProvider: Provider<Moshi>
  val retrofitProvider: Provider<Retrofit>
  /**
   * This field is kept as a DelegateFactory rather than a Provider; its get fails until the
   * delegate has been set.
   */
  val okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
  override fun get(): Retrofit {
    val moshi = moshiProvider.get()
    val retrofit = retrofitProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val converterFactory = MoshiConverterFactory.create(moshi)
    // Derives from the base Retrofit, using the secure client with logging and a Moshi converter
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    // Application interceptors run in the order they were added, so the logger sees each request
    // as the secure client's earlier interceptors left it.
    clientBuilder.addInterceptor(loggingInterceptor)
    val client = clientBuilder.build()
    val builder = retrofit.newBuilder()
    builder.client(client)
    builder.addConverterFactory(converterFactory)
    return builder.build()
  }

  init {
    this.moshiProvider = moshiProvider
    this.retrofitProvider = retrofitProvider
    this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider
    this.loggingInterceptorProvider = loggingInterceptorProvider
  }
}
