/*
 * Wires the Bonial offers networking into Dagger, along with the Retrofit service for Bring's own
 * offers API. A configuration read from string resources supplies the auth and content base URLs.
 * It feeds an auth service and the content Retrofit service. The content calls go through a
 * dedicated OkHttp client whose authorization interceptor combines the auth service with a
 * singleton token holder, so the holder, auth service and client must share one graph.
 * BringBonialService sits on top of the content service with a fixed partner key and a fallback
 * location.
 */
package ch.evtevex.bring.offers.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.location.rest.service.BringDeviceService
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule.reconfigureRetrofit
import ch.evtevex.bring.offers.rest.okhttp.BonialAuthorizationInterceptor
import ch.evtevex.bring.offers.rest.okhttp.BonialCachingInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialAuthService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import ch.evtevex.bring.offers.rest.service.BringBonialService
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Every value in this module is read for the Bonial France partner, whichever offers API is
 * selected.
 */
@Module
object BringBonialModule {

  @Provides
  @Named("configurationForSelectedBonialPartner")
  @JvmStatic
  fun providesBonialAuthServiceConfiguration(context: Context): BonialAuthServiceConfiguration {
    // The four resource strings are passed positionally, so their order must match the
    // constructor's parameters. This provider is unscoped, so the strings are read again on each
    // injection.
    return BonialAuthServiceConfiguration(
        context.getString(R.string.BONIAL_FRANCE_AUTH_API_BASE_URL),
        context.getString(R.string.BONIAL_FRANCE_CONTENT_API_BASE_URL),
        context.getString(R.string.BONIAL_FRANCE_AUTH_API_HEADER_AUTHORIZATION),
        context.getString(R.string.BONIAL_FRANCE_AUTH_API_PARTNER_UUID)
    )
  }

  @Provides
  @Singleton
  @Named("serviceForSelectedBonialPartner")
  @JvmStatic
  fun providesRetrofitBonialAuthService(
      @Named("configurationForSelectedBonialPartner") bonialAuthServiceConfiguration: BonialAuthServiceConfiguration,
      @Named("base") genericRetrofit: Retrofit
  ): BringBonialAuthService {
    // Auth calls use the base Retrofit's own client rather than the Bonial content client. The
    // content client's authorization interceptor depends on this service, so routing auth through
    // that client would create a dependency cycle.
    val retrofitBonialAuthService = genericRetrofit.newBuilder()
        .baseUrl(bonialAuthServiceConfiguration.bonialAuthApiBaseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().buildWithBaseAdapters()))
        .build()
        .create(RetrofitBonialAuthService::class.java)
    return BringBonialAuthService(retrofitBonialAuthService, bonialAuthServiceConfiguration)
  }

  @Provides
  @Singleton
  @Named("bonialContentApi")
  @JvmStatic
  fun providesBonialAuthTokenHolder(): BonialAuthTokenHolder {
    // A single holder instance is handed to the authorization interceptor, so every request on the
    // content client reads and writes the same token state.
    return BonialAuthTokenHolder()
  }

  @Provides
  @Singleton
  @JvmStatic
  fun providesRetrofitBonialContentService(
      @Named("configurationForSelectedBonialPartner") bonialAuthServiceConfiguration: BonialAuthServiceConfiguration,
      @Named("base") genericRetrofit: Retrofit,
      @Named("bonialContentApi") bonialOkHttpClient: OkHttpClient
  ): RetrofitBonialContentService {
    // Unlike the auth service, content calls get the Bonial client, so they pass through
    // authorization, logging and caching.
    return genericRetrofit.newBuilder()
        .baseUrl(bonialAuthServiceConfiguration.bonialContentApiBaseUrl)
        .client(bonialOkHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().buildWithBaseAdapters()))
        .build()
        .create(RetrofitBonialContentService::class.java)
  }

  /**
   * The offers cache may be null; handing null to cache leaves this client without an HTTP cache.
   */
  @Provides
  @Named("bonialContentApi")
  @Singleton
  @JvmStatic
  fun providesBonialOkHttpClient(
      @Named("bonialContentApi") bonialAuthTokenHolder: BonialAuthTokenHolder,
      @Named("serviceForSelectedBonialPartner") bonialAuthService: BringBonialAuthService,
      @Named("okHttpBasic") okHttpBasic: OkHttpClient,
      @Named("offersOkHttpCache") offersOkHttpCache: Cache?,
      loggingInterceptor: BringHttpLoggingInterceptor,
      gson: Gson
  ): OkHttpClient {
    // newBuilder keeps the basic client's settings and shares its connection pool. Application
    // interceptors run in the order they are added, so the logging interceptor sees each request
    // after authorization has been applied. As a network interceptor, the caching one runs only
    // when a request reaches the network (1800 s = 30 minutes).
    return okHttpBasic.newBuilder()
        .cache(offersOkHttpCache)
        .addInterceptor(BonialAuthorizationInterceptor(bonialAuthService, bonialAuthTokenHolder, gson))
        .addInterceptor(loggingInterceptor)
        .addNetworkInterceptor(BonialCachingInterceptor(60 * 30))
        .build()
  }

  @Provides
  @Singleton
  @JvmStatic
  fun providesRetrofitBringOffersService(
      bringEndpoints: BringEndpoints,
      @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
      loggingInterceptor: BringHttpLoggingInterceptor,
      @Named("base") retrofitBase: Retrofit
  ): RetrofitBringOffersService {
    // Logging is added to the secure Bring API client before it is used for the offers endpoint.
    val offersCachedSecureApi = BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    // The base Retrofit is pointed at the offers API endpoint and paired with the logging client.
    return reconfigureRetrofit(retrofitBase, bringEndpoints.offersApi, offersCachedSecureApi)
        .create(RetrofitBringOffersService::class.java)
  }

  /**
   * The service always talks to Bonial France; without a geo lookup result it uses the fallback
   * location in Paris.
   */
  @Provides
  @Singleton
  @JvmStatic
  fun providesBonialService(
      restBonialContentService: RetrofitBonialContentService,
      deviceService: BringDeviceService
  ): BringBonialService {
    // The partner key is fixed to France here, and so are the resource strings the configuration
    // reads, so switching partner means changing both places.
    return BringBonialService(restBonialContentService, "bonial-fr", deviceService,
        BringServerLocation(48.8580171, 2.2937947, 5.0, "mock"))
  }
}
