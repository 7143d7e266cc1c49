/*
 * Provides Offerista networking and brochure tracking to Dagger. The decider picks the Austrian,
 * German or generic base URL and authorization header. Both values feed an OkHttp client that adds
 * headers and logging on top of the basic client. That client backs two singleton Retrofit
 * services: the content API at the chosen URL and the tracking API at a fixed URL. The tracking
 * manager keeps pending items in a tape queue file and falls back to a do-nothing manager if no
 * queue can be built.
 */
package ch.evtevex.bring.offers.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.offers.manager.BringOfferistaBatchedTrackingManager
import ch.evtevex.bring.offers.manager.BringOfferistaQueuedTrackingManager
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.rest.retrofit.OfferistaHeadersInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaService
import ch.evtevex.bring.offers.rest.retrofit.RetrofitOfferistaTrackingService
import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.tracking.MoshiObjectQueueConverter
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.apache.commons.io.FileUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object BringOfferistaModule {

  @Provides
  @Named("offeristaApiBaseUrl")
  @JvmStatic
  fun providesOfferistaApiBaseUrl(
      context: Context,
      implementationDecider: BringOffersImplementationDecider
  ): String {
    // Only OFFERISTA_AT and OFFERISTA_DE have their own resources; every other API value uses the
    // generic URL. The value is read on each injection, but the singleton services capture
    // whatever it was when they were first created.
    return when (implementationDecider.offersApi) {
      OffersAPI.OFFERISTA_AT -> context.getString(R.string.OFFERISTA_AUSTRIA_API_BASE_URL)
      OffersAPI.OFFERISTA_DE -> context.getString(R.string.OFFERISTA_GERMANY_API_BASE_URL)
      else -> context.getString(R.string.OFFERISTA_API_BASE_URL)
    }
  }

  @Provides
  @Named("offeristaApiAuthorization")
  @JvmStatic
  fun providesOfferistaApiAuthorization(
      context: Context,
      implementationDecider: BringOffersImplementationDecider
  ): String {
    // Keep these branches in step with the base URL provider so that the URL and the authorization
    // header always belong to the same country.
    return when (implementationDecider.offersApi) {
      OffersAPI.OFFERISTA_AT -> context.getString(R.string.OFFERISTA_AUSTRIA_API_HEADER_AUTHORIZATION)
      OffersAPI.OFFERISTA_DE -> context.getString(R.string.OFFERISTA_GERMANY_API_HEADER_AUTHORIZATION)
      else -> context.getString(R.string.OFFERISTA_API_HEADER_AUTHORIZATION)
    }
  }

  @Provides
  @Singleton
  @Named("serviceForSelectedOfferistaPartner")
  @JvmStatic
  fun providesRetrofitOfferistaService(
      @Named("base") retrofitForPartnerAPIs: Retrofit,
      @Named("offeristaApiBaseUrl") baseUrl: String,
      @Named("selectedOfferistaPartnerOkHttpClient") offeristaOkhttpClient: OkHttpClient
  ): RetrofitOfferistaService {
    // newBuilder keeps the base Retrofit's settings and swaps in this URL and the per-country
    // client.
    return retrofitForPartnerAPIs.newBuilder()
        .baseUrl(baseUrl)
        .client(offeristaOkhttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().buildWithBaseAdapters()))
        .build()
        .create(RetrofitOfferistaService::class.java)
  }

  @Provides
  @Singleton
  @JvmStatic
  fun providesRetrofitOfferistaTackingService(
      @Named("base") retrofitForPartnerAPIs: Retrofit,
      context: Context,
      @Named("selectedOfferistaPartnerOkHttpClient") offeristaOkhttpClient: OkHttpClient
  ): RetrofitOfferistaTrackingService {
    // Tracking always uses one base URL whatever the country, while the client, and so the
    // authorization header, still follow the selected partner.
    return retrofitForPartnerAPIs.newBuilder()
        .baseUrl(context.getString(R.string.OFFERISTA_TRACKING_API_BASE_URL))
        .client(offeristaOkhttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().buildWithBaseAdapters()))
        .build()
        .create(RetrofitOfferistaTrackingService::class.java)
  }

  /**
   * This is not scoped, so every injection builds a new client. Each one is derived from the basic
   * client through newBuilder and shares the offers cache.
   */
  @Provides
  @Named("selectedOfferistaPartnerOkHttpClient")
  @JvmStatic
  fun providesOfferistaOkHttpClient(
      @Named("okHttpBasic") okHttpBasic: OkHttpClient,
      @Named("offersOkHttpCache") offersOkHttpCache: Cache?,
      @Named("offeristaApiAuthorization") authorization: String,
      loggingInterceptor: BringHttpLoggingInterceptor
  ): OkHttpClient {
    // The headers interceptor is added before logging, so each logged request already carries the
    // Offerista headers.
    return okHttpBasic.newBuilder()
        .cache(offersOkHttpCache)
        .addInterceptor(OfferistaHeadersInterceptor(authorization))
        .addInterceptor(loggingInterceptor)
        .build()
  }

  @Provides
  @Named("offeristaAppVersionName")
  @JvmStatic
  fun providesOfferistaAppVersionName(context: Context): String {
    // A null versionName becomes an empty string through orEmpty instead of a null reaching
    // injected strings.
    return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
  }

  /**
   * Trackings are queued in a tape file in the cache dir, so pending ones survive process restarts.
   * A queue file that can't be read is deleted and created anew; without a queue nothing is
   * tracked.
   */
  @Provides
  @Singleton
  @JvmStatic
  fun providesBringOfferistaImpressionTrackingManager(
      context: Context,
      moshi: Moshi,
      workManager: BringWorkManager,
      crashReporting: BringCrashReporting,
      trackingService: BringOfferistaService
  ): BringOfferistaBatchedTrackingManager {
    // The converter serialises each BringBrochureTracking with the injected Moshi when it is
    // written to the tape file.
    val converter = MoshiObjectQueueConverter(moshi, BringBrochureTracking::class.java)
    return try {
      // The file lives in the cache dir, which Android may clear, and pending trackings in it are
      // lost with it.
      val queueFile = FileUtils.getFile(context.cacheDir, "bringOfferistaTrackingQueue.tape")
      val queueFileHolder = try {
        // Building throws when the existing file can't be opened or read as a queue.
        QueueFile.Builder(queueFile).build()
      } catch (exception: Exception) {
        crashReporting.logAndReport(exception, "Could not create tracking manager with current file.")
        // delete old file and try again
        queueFile.delete()
        QueueFile.Builder(queueFile).build()
      }
      // Schedulers.from over a single-thread executor runs the work handed to it one task at a
      // time, in order.
      BringOfferistaQueuedTrackingManager(
          ObjectQueue.create(queueFileHolder, converter),
          Schedulers.from(Executors.newSingleThreadExecutor()),
          workManager,
          trackingService
      )
    } catch (throwable: Throwable) {
      crashReporting.logAndReport(throwable, "failed to create bringOfferistaTrackingQueue")
      // The fallback drops every tracking passed to track and sends nothing on triggerTracking,
      // even if the file still holds items.
      object : BringOfferistaBatchedTrackingManager {
        override fun track(trackData: BringBrochureTracking) {
          // ignored: no queue
        }

        override fun triggerTracking() {
          // ignored: no queue
        }
      }
    }
  }
}
