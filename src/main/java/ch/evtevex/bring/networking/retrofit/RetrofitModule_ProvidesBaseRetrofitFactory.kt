package ch.evtevex.bring.networking.retrofit

import dagger.internal.Factory

import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitModule_ProvidesBaseRetrofitFactory : Factory<Any> {
  /**
   * Every call builds a new Retrofit. The RxJava3 adapter subscribes each call on the io
   * scheduler, not on the subscribing thread; the RxJava 2 adapter does the same for the services
   * that still return RxJava 2 types.
   */
  override fun get(): Retrofit {
    val builder = Retrofit.Builder()
    val scheduler = Schedulers.io()
    builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler))
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
    builder.addConverterFactory(ScalarsConverterFactory.create())
    // Retrofit rejects a base URL whose path lacks a trailing "/", and relative endpoints resolve
    // under "rest/".
    builder.baseUrl("https://api-testing.shoplist.example/rest/")
    return builder.build()
  }

  object InstanceHolder {
    @JvmField
    val INSTANCE = RetrofitModule_ProvidesBaseRetrofitFactory()
  }
}
