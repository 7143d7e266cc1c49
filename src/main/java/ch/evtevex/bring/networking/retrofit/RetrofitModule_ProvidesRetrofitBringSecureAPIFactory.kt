/*
 * Builds the Retrofit for the secure API by copying a provided Retrofit and replacing only its
 * HTTP client with a logging copy of the secure OkHttpClient. The base URL, converters and call
 * adapters all come unchanged from the provided Retrofit.
 */
package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * The secure client arrives through a DelegateFactory, whose delegate has to be set before get is
 * called, or getting the client throws.
 */
class RetrofitModule_ProvidesRetrofitBringSecureAPIFactory(
  okHttpBringSecureAPIProvider: DelegateFactory<OkHttpClient>,
  retrofitProvider: Provider<Retrofit>,
  loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {
  val retrofitProvider: Provider<Retrofit>
  val okHttpBringSecureAPIProvider: Provider<OkHttpClient>
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
  override fun get(): Retrofit {
    val retrofit = retrofitProvider.get()
    val okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    // Derives from the base Retrofit, using the secure client with logging
    val clientBuilder = okHttpBringSecureAPI.newBuilder()
    // The interceptor applies to the new client only; the client from the provider is not changed.
    clientBuilder.addInterceptor(loggingInterceptor)
    val client = clientBuilder.build()
    val builder = retrofit.newBuilder()
    builder.client(client)
    return builder.build()
  }

  init {
    this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider
    this.retrofitProvider = retrofitProvider
    this.loggingInterceptorProvider = loggingInterceptorProvider
  }
}
