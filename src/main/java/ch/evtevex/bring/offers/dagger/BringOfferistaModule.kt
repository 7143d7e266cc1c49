package ch.evtevex.bring.offers.dagger

import android.content.Context
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.RetrofitModule.reconfigureRetrofit
import ch.evtevex.bring.offers.R.string
import ch.evtevex.bring.offers.manager.BringOfferistaImpressionTrackingManager
import ch.evtevex.bring.offers.manager.BringOfferistaQueuedTrackingManager
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.rest.retrofit.OfferistaHeadersInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService
import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.tracking.GsonObjectQueueConverter
import ch.evtevex.bring.work.BringWorkManager
import com.google.gson.Gson
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import org.apache.commons.io.FileUtils
import retrofit2.Retrofit

@Module
internal object BringOfferistaModule {

  @Provides
  @Named("offeristaApiBaseUrl")
  @JvmStatic
  fun providesOfferistaApiBaseUrl(
      context: Context,
      implementationDecider: BringOffersImplementationDecider
  ): String {
    // AT and DE each have their own base URL. Every other API, including the Bonial ones, falls
    // back to the generic Offerista URL.
    return when (implementationDecider.offersApi) {
      OffersAPI.OFFERISTA_AT -> context.getString(string.OFFERISTA_AUSTRIA_API_BASE_URL)
      OffersAPI.OFFERISTA_DE -> context.getString(string.OFFERISTA_GERMANY_API_BASE_URL)
      else -> context.getString(string.OFFERISTA_API_BASE_URL)
    }
  }

  @Provides
  @Named("offeristaApiAuthorization")
  @JvmStatic
  fun providesOfferistaApiAuthorization(
      context: Context,
      implementationDecider: BringOffersImplementationDecider
  ): String {
    // These branches mirror providesOfferistaApiBaseUrl, so the header always matches the partner
    // whose URL is in use.
    return when (implementationDecider.offersApi) {
      OffersAPI.OFFERISTA_AT -> context.getString(string.OFFERISTA_AUSTRIA_API_HEADER_AUTHORIZATION)
      OffersAPI.OFFERISTA_DE -> context.getString(string.OFFERISTA_GERMANY_API_HEADER_AUTHORIZATION)
      else -> context.getString(string.OFFERISTA_API_HEADER_AUTHORIZATION)
    }
  }

  /**
   * The "base" Retrofit is rebound to the partner URL and to the client that carries the Offerista
   * headers.
   */
  @Provides
  @Singleton
  @Named("serviceForSelectedOfferistaPartner")
  @JvmStatic
  fun providesRetrofitOfferistaService(
      @Named("base") retrofitForPartnerAPIs: Retrofit,
      @Named("offeristaApiBaseUrl") baseUrl: String,
      @Named("offistaOkhttpClient") offistaOkhttpClient: OkHttpClient
  ): RetrofitOfferistaService {
    return reconfigureRetrofit(retrofitForPartnerAPIs, baseUrl, offistaOkhttpClient).create(RetrofitOfferistaService::class.java)
  }

  /**
   * This is not scoped, so every injection builds a new client. Each one is derived from the basic
   * client through newBuilder.
   */
  @Provides
  @Named("offistaOkhttpClient")
  @JvmStatic
  fun providesOfferistaOkHttpClient(
      @Named("BringAppBasic") okHttpBasic: OkHttpClient,
      @Named("offeristaApiAuthorization") authorization: String,
      loggingInterceptor: BringHttpLoggingInterceptor
  ): OkHttpClient {
    val okHttpBuilder = okHttpBasic.newBuilder()
    // The header interceptor is added before logging, so logged requests already carry the
    // Offerista headers.
    okHttpBuilder.addInterceptor(OfferistaHeadersInterceptor(authorization))
    okHttpBuilder.addInterceptor(loggingInterceptor)
    return okHttpBuilder.build()
  }

  @Provides
  @Named("offeristaAppVersionName")
  @JvmStatic
  fun providesOfferistaAppVersionName(context: Context): String {
    // Flags 0 asks for no extra package data, and only versionName is read.
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    return info.versionName
  }

  @Provides
  @Singleton
  @JvmStatic
  fun providesBringOfferistaImpressionTrackingManager(
      context: Context,
      gson: Gson,
      workManager: BringWorkManager,
      crashReporting: BringCrashReporting,
      trackingService: BringOfferistaService
  ): BringOfferistaImpressionTrackingManager {
    return try {
      // The queue is a tape file in the cache dir. Pending trackings survive process restarts but
      // are lost when the cache is cleared.
      ObjectQueue.create<BringBrochureTracking>(
          QueueFile.Builder(
              FileUtils.getFile(
                  context.cacheDir,
                  "bringOfferistaTrackingQueue.tape"
              )
          ).build(), GsonObjectQueueConverter(
          gson,
          BringBrochureTracking::class.java
      )
      ).let {
        // A single thread runs all queue work, so queue operations never run concurrently.
        val schedulerExecutor = Executors.newSingleThreadExecutor()
        BringOfferistaQueuedTrackingManager(it, Schedulers.from(schedulerExecutor), workManager, trackingService)
      }
    } catch (e: IOException) {
      // Creating or opening the queue file can throw IOException. The error is reported, and
      // tracking turns into a no-op that drops every impression instead of failing injection.
      crashReporting.logAndReport(e, "failed to create bringOfferistaTrackingQueue")
      return object : BringOfferistaImpressionTrackingManager {

        override fun triggerTracking() {
          // ignored
        }

        override fun brochureImpressiontracking(brochureTracking: BringBrochureTracking) {
          // ignored
        }
      }
    }
  }
}
