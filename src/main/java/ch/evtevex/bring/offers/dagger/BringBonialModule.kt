package ch.evtevex.bring.offers.dagger

import android.content.Context
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.rest.service.BringDeviceService
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule.reconfigureRetrofit
import ch.evtevex.bring.offers.R.string
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.rest.okhttp.BonialAuthorizationInterceptor
import ch.evtevex.bring.offers.rest.okhttp.BonialCachingInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialAuthService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOffersService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Every value in this module is read for the Bonial France partner, whichever offers API is
 * selected. Only the root category and the fallback location branch on the API.
 */
@Module
object BringBonialModule {

  @Provides
  @Named("configurationForSelectedBonialPartner")
  @JvmStatic
  internal fun providesBonialAuthServiceConfiguration(context: Context): BonialAuthServiceConfiguration {
    // All four values come from the Bonial France string resources. The configuration is not
    // scoped, so each injection reads them again.
    val bonialAuthApiBaseUrl = context.getString(string.BONIAL_FRANCE_AUTH_API_BASE_URL)
    val bonialContentApiBaseUrl = context.getString(string.BONIAL_FRANCE_CONTENT_API_BASE_URL)
    val bonialAuthServiceAuthorizationHeader = context.getString(string.BONIAL_FRANCE_AUTH_API_HEADER_AUTHORIZATION)
    val bonialAuthServicePartnerUuid = context.getString(string.BONIAL_FRANCE_AUTH_API_PARTNER_UUID)
    return BonialAuthServiceConfiguration(
        bonialAuthApiBaseUrl,
        bonialContentApiBaseUrl,
        bonialAuthServiceAuthorizationHeader,
        bonialAuthServicePartnerUuid
    )
  }

  @Provides
  @Singleton
  @Named("serviceForSelectedBonialPartner")
  @JvmStatic
  internal fun providesRetrofitBonialAuthService(
      @Named("configurationForSelectedBonialPartner") bonialAuthServiceConfiguration: BonialAuthServiceConfiguration,
      genericRetrofit: Retrofit
  ): BringBonialAuthService {
    // This uses the generic Retrofit and not the "bonialContentApi" client. That client's
    // authorization interceptor depends on this service, so sharing the client would form a
    // dependency cycle.
    val serviceRetrofit = reconfigureRetrofit(genericRetrofit, bonialAuthServiceConfiguration.bonialAuthApiBaseUrl)
    return BringBonialAuthService(
        serviceRetrofit.create(RetrofitBonialAuthService::class.java),
        bonialAuthServiceConfiguration
    )
  }

  @Provides
  @Singleton
  @Named("bonialContentApi")
  @JvmStatic
  internal fun providesBonialAuthTokenHolder(): BonialAuthTokenHolder {
    // Singleton so that the authorization interceptor and every other user share one token holder
    // for all content requests.
    return BonialAuthTokenHolder()
  }

  @Provides
  @Singleton
  @JvmStatic
  internal fun providesRetrofitBonialContentService(
      @Named("configurationForSelectedBonialPartner") bonialAuthServiceConfiguration: BonialAuthServiceConfiguration,
      genericRetrofit: Retrofit,
      @Named("bonialContentApi") bonialOkHttpClient: OkHttpClient
  ): RetrofitBonialContentService {
    val serviceRetrofit = reconfigureRetrofit(
        genericRetrofit,
        bonialAuthServiceConfiguration.bonialContentApiBaseUrl,
        bonialOkHttpClient
    )
    return serviceRetrofit.create(RetrofitBonialContentService::class.java)
  }

  @Provides
  @Named("bonialContentApi")
  @Singleton
  @JvmStatic
  internal fun providesBonialOkHttpClient(
      @Named("bonialContentApi") bonialAuthTokenHolder: BonialAuthTokenHolder,
      @Named("serviceForSelectedBonialPartner") bonialAuthService: BringBonialAuthService,
      @Named("BringAppBasic") okHttpBasic: OkHttpClient,
      loggingInterceptor: BringHttpLoggingInterceptor,
      gson: Gson
  ): OkHttpClient {
    // newBuilder keeps the basic client's settings and shares its connection pool. The
    // interceptors below are added on top of those.
    val okHttpBuilder = okHttpBasic.newBuilder()
    // Application interceptors run in the order they are added. The logging interceptor therefore
    // sees each request after authorization has been applied.
    okHttpBuilder.addInterceptor(BonialAuthorizationInterceptor(bonialAuthService, bonialAuthTokenHolder, gson))
    okHttpBuilder.addInterceptor(loggingInterceptor)
    // As a network interceptor, this runs only when a request reaches the network, never for
    // responses served from the cache. The argument is 60 * 30 = 1800.
    okHttpBuilder.addNetworkInterceptor(BonialCachingInterceptor(60 * 30))
    return okHttpBuilder.build()
  }

  @Provides
  @Singleton
  @JvmStatic
  fun providesRetrofitBringOffersService(
      bringEndpoints: BringEndpoints,
      @Named("bringSecureApi") okHttpBringSecureAPI: OkHttpClient,
      loggingInterceptor: BringHttpLoggingInterceptor,
      @Named("base") retrofitBase: Retrofit
  ): RetrofitBringOffersService {
    // The secure API client gets logging added before Retrofit is rebound to the offers endpoint.
    val offersCachedSecureApi = BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    return reconfigureRetrofit(retrofitBase, bringEndpoints.offersApi, offersCachedSecureApi)
        .create(RetrofitBringOffersService::class.java)
  }

  @Provides
  @Singleton
  @JvmStatic
  fun providesBonialService(
      restBonialContentService: RetrofitBonialContentService,
      deviceService: BringDeviceService,
      userSettings: BringUserSettings,
      offersService: BringOffersService,
      offersImplementationDecider: BringOffersImplementationDecider
  ): BringBonialService {
    // Only Bonial France has a root category id. Every other API passes an empty id.
    val rootCategoryId = when (offersImplementationDecider.offersApi) {
      OffersAPI.BONIAL_FRANCE -> "bonial-fr"
      else -> ""
    }
    // BONIAL_FRANCE gets its own fallback coordinates, and every other API shares the second set.
    // Both are labelled "Mock".
    val defaultLocation = hardCodedFallback(offersImplementationDecider.offersApi)
    return BringBonialService(
        restBonialContentService,
        offersService,
        userSettings,
        rootCategoryId,
        deviceService,
        defaultLocation
    )
  }

  private fun hardCodedFallback(offersAPI: OffersAPI): BringGeoLocation {
    return when (offersAPI) {
      OffersAPI.BONIAL_FRANCE -> BringGeoLocation(48.8580171, 2.2937947, .0, 5.0, "Mock")
      else -> BringGeoLocation(47.384511, 8.527111, 413.0, 18.0, "Mock")
    }
  }
}
