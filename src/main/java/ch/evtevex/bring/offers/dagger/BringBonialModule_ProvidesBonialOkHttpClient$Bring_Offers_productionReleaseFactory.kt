package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.offers.rest.okhttp.BonialAuthorizationInterceptor
import ch.evtevex.bring.offers.rest.okhttp.BonialCachingInterceptor
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import com.google.gson.Gson
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient

@Generated("dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
internal class `BringBonialModule_ProvidesBonialOkHttpClient$Bring_Offers_productionReleaseFactory`(bonialAuthTokenHolderProvider: Provider<BonialAuthTokenHolder>, bonialAuthServiceProvider: Provider<BringBonialAuthService>, okHttpBasicProvider: Provider<OkHttpClient>, offersOkHttpCacheProvider: Provider<Cache>, loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>, gsonProvider: Provider<Gson>) : Factory<OkHttpClient> {
  private val bonialAuthTokenHolderProvider: Provider<BonialAuthTokenHolder>

  private val bonialAuthServiceProvider: Provider<BringBonialAuthService>

  private val okHttpBasicProvider: Provider<OkHttpClient>

  private val offersOkHttpCacheProvider: Provider<Cache>

  private val loggingInterceptorProvider: Provider<BringHttpLoggingInterceptor>

  private val gsonProvider: Provider<Gson>

  override fun get(): OkHttpClient {
    val bonialAuthTokenHolder = bonialAuthTokenHolderProvider.get()
    val bonialAuthService = bonialAuthServiceProvider.get()
    val okHttpBasic = okHttpBasicProvider.get()
    val offersOkHttpCache: Cache? = offersOkHttpCacheProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val gson = gsonProvider.get()
    return okHttpBasic.newBuilder()
        .cache(offersOkHttpCache)
        .addInterceptor(BonialAuthorizationInterceptor(bonialAuthService, bonialAuthTokenHolder, gson))
        .addInterceptor(loggingInterceptor)
        .addNetworkInterceptor(BonialCachingInterceptor(1800))
        .build()
  }

  init {
    this.bonialAuthTokenHolderProvider = bonialAuthTokenHolderProvider
    this.bonialAuthServiceProvider = bonialAuthServiceProvider
    this.okHttpBasicProvider = okHttpBasicProvider
    this.offersOkHttpCacheProvider = offersOkHttpCacheProvider
    this.loggingInterceptorProvider = loggingInterceptorProvider
    this.gsonProvider = gsonProvider
  }
}
