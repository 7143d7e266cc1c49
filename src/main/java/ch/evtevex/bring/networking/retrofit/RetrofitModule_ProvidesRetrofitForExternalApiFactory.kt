/*
 * Builds a Retrofit that is not derived from any other: unlike the other factories here, it starts
 * from a fresh builder. It uses a logging copy of the provided OkHttpClient, RxJava3 calls
 * subscribed on the io scheduler, and only the scalars converter.
 */
package ch.evtevex.bring.networking.retrofit

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitModule_ProvidesRetrofitForExternalApiFactory(
  okHttpClientProvider: Provider<OkHttpClient>,
  loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
) : Factory<Any> {
  val okHttpClientProvider: Provider<OkHttpClient>
  val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>
  override fun get(): Retrofit {
    val okHttpClient = okHttpClientProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val builder = Retrofit.Builder()
    val clientBuilder = okHttpClient.newBuilder()
    clientBuilder.addInterceptor(loggingInterceptor)
    builder.client(clientBuilder.build())
    val scheduler = Schedulers.io()
    builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler))
    // With only the scalars converter, request and response bodies can be String, primitive or
    // boxed primitive types, besides the types Retrofit converts itself, such as ResponseBody.
    builder.addConverterFactory(ScalarsConverterFactory.create())
    // The base URL must be set before build, which otherwise throws IllegalStateException.
    builder.baseUrl("https://api-testing.shoplist.example/rest/")
    return builder.build()
  }

  init {
    this.okHttpClientProvider = okHttpClientProvider
    this.loggingInterceptorProvider = loggingInterceptorProvider
  }
}
