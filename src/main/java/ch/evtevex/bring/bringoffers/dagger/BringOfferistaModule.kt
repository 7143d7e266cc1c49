/*
 * Wires the Offerista partner into dependency injection. Each country's authorization header value
 * comes from its own string resource, and the Offerista OkHttp client is built on top of the basic
 * one. Brochure impressions go through one tracking contract. It queues OfferistaTrackingData in a
 * tape file and works with the retrofit service, the work manager and the location provider. When
 * that setup throws, a do-nothing contract is provided instead, so a broken queue does not fail
 * injection.
 */
package ch.evtevex.bring.bringoffers.dagger

import android.content.Context
import android.content.res.Resources
import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.rest.retrofit.BringOfferistaHeadersInterceptor
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingContract
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingHandler
import ch.evtevex.common.offers.tracking.offerista.RetrofitOfferistaTrackingService
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingData
import ch.evtevex.common.tracking.MoshiObjectQueueConverter
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The Offerista brochure partner: its authorized client, credentials per country, the batched
 * impression tracking and the sizes the brochure images are requested in.
 */
@Module
object BringOfferistaModule {

    @JvmStatic
    @Provides
    @Named("offeristaGermanyApiAuthorization")
    fun providesOfferistaGermanyApiAuthorization(context: Context): String =
        context.getString(R.string.OFFERISTA_GERMANY_API_HEADER_AUTHORIZATION)

    @JvmStatic
    @Provides
    @Named("offeristaSwitzerlandApiAuthorization")
    fun providesOfferistaSwitzerlandApiAuthorization(context: Context): String =
        context.getString(R.string.OFFERISTA_SWITZERLAND_API_HEADER_AUTHORIZATION)

    @JvmStatic
    @Provides
    @Named("offeristaAustriaApiAuthorization")
    fun providesOfferistaAustriaApiAuthorization(context: Context): String =
        context.getString(R.string.OFFERISTA_AUSTRIA_API_HEADER_AUTHORIZATION)

    @JvmStatic
    @Provides
    @Named("offeristaFranceApiAuthorization")
    fun providesOfferistaFranceApiAuthorization(context: Context): String =
        context.getString(R.string.OFFERISTA_FRANCE_API_HEADER_AUTHORIZATION)

    /**
     * The basic client with the offers cache, the Offerista headers and logging.
     */
    @JvmStatic
    @Provides
    @Named("offistaOkhttpClient")
    fun providesOfferistaOkHttpClient(
        @Named("okHttpBasic") okHttpBasic: OkHttpClient,
        @Named("offersOkHttpCache") offersOkHttpCache: Cache?,
        loggingInterceptor: BringHttpLoggingInterceptor,
        bringOfferistaHeadersInterceptor: BringOfferistaHeadersInterceptor,
    ): OkHttpClient =
        okHttpBasic.newBuilder()
            .cache(offersOkHttpCache)
            .addInterceptor(bringOfferistaHeadersInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

    /**
     * Impressions are queued in a file and sent in batches. A queue file that cannot be read is
     * deleted and created anew; without a queue nothing is tracked.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesBringOfferistaImpressionTrackingManager(
        context: Context,
        moshi: Moshi,
        trackingRetrofitService: RetrofitOfferistaTrackingService,
        workManager: BringWorkManager,
        crashReporting: BringCrashReporting,
        locationProvider: LocationProvider,
    ): OfferistaBatchedTrackingContract {
        // Entries are stored as Moshi JSON of OfferistaTrackingData, so changing that class's
        // shape affects entries already on disk.
        val objectQueueConverter = MoshiObjectQueueConverter(moshi, OfferistaTrackingData::class.java)
        return try {
            // The queue lives in the cache directory, which Android may clear, dropping
            // impressions not yet sent.
            val queueFile = File(context.cacheDir, "bringOfferistaTrackingQueue.tape")
            // Opening a damaged file can throw ArrayIndexOutOfBoundsException or IOException.
            // Either one is reported, the file is deleted and one fresh file is built; a second
            // failure is not retried here and falls through to the outer catch.
            val queueFileHolder = try {
                QueueFile.Builder(queueFile).build()
            } catch (iae: ArrayIndexOutOfBoundsException) {
                crashReporting.logAndReport(iae, "Could not create tracking manager with current file.")
                queueFile.delete()
                QueueFile.Builder(queueFile).build()
            } catch (ioe: IOException) {
                crashReporting.logAndReport(ioe, "Could not create tracking manager with current file.")
                queueFile.delete()
                QueueFile.Builder(queueFile).build()
            }
            val queue = ObjectQueue.create(queueFileHolder, objectQueueConverter)
            // A one-thread executor runs this scheduler's tasks one at a time, in the order they
            // were submitted.
            val trackingScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
            OfferistaBatchedTrackingHandler(queue, trackingScheduler, trackingRetrofitService, workManager, locationProvider)
        } catch (t: Throwable) {
            crashReporting.logAndReport(t, "failed to create bringOfferistaTrackingQueue")
            // The fallback's track and triggerTracking do nothing, so callers use it as usual
            // while impressions are dropped.
            object : OfferistaBatchedTrackingContract {
                override fun track(trackingData: OfferistaTrackingData) {}
                override fun triggerTracking() {}
            }
        }
    }

    /**
     * getDimension returns the badge size already converted to pixels, as a Float.
     */
    @JvmStatic
    @Provides
    @Named("companyPickerWidth")
    fun providesBringCompanyPickerWidth(context: Context): Float =
        context.resources.getDimension(R.dimen.company_badge_size)

    /**
     * The device display size in pixels (width, height), not any one window's area.
     */
    @JvmStatic
    @Provides
    @Named("screenSize")
    fun providesScreenSize(): Pair<Int, Int> =
        Pair(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
}
