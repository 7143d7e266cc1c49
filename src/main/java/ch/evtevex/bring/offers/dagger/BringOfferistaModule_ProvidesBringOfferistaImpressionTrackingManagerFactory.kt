package ch.evtevex.bring.offers.dagger

import android.content.Context

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.offers.manager.BringOfferistaQueuedTrackingManager
import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.tracking.MoshiObjectQueueConverter
import ch.evtevex.bring.work.BringWorkManager

import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile

import dagger.internal.Factory

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.annotation.Generated
import javax.inject.Provider

import org.apache.commons.io.FileUtils

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringOfferistaModule_ProvidesBringOfferistaImpressionTrackingManagerFactory(
        @JvmField val contextProvider: Provider<Context>,
        @JvmField val moshiProvider: Provider<Moshi>,
        @JvmField val workManagerProvider: Provider<BringWorkManager>,
        @JvmField val crashReportingProvider: Provider<BringCrashReporting>,
        @JvmField val trackingServiceProvider: Provider<BringOfferistaService>
) : Factory<Any> {

    override fun get(): Any {
        val context = contextProvider.get()
        val moshi = moshiProvider.get()
        val bringWorkManager = workManagerProvider.get()
        val crashReporting = crashReportingProvider.get()
        val trackingService = trackingServiceProvider.get()

        val converter = MoshiObjectQueueConverter<BringBrochureTracking>(moshi, BringBrochureTracking::class.java)

        try {
            // try to get Offerista Tracking Manager
            // if successful, return it
            val queueFile = FileUtils.getFile(context.cacheDir, "bringOfferistaTrackingQueue.tape")

            var queueFile2: QueueFile
            try {
                queueFile2 = QueueFile.Builder(queueFile).build()
            } catch (exception: ArrayIndexOutOfBoundsException) {
                crashReporting.logAndReport(exception, "Could not create tracking manager with current file.")

                // delete old file and try again
                queueFile.delete()
                queueFile2 = QueueFile.Builder(queueFile).build()
            }
            val queue = ObjectQueue.create<BringBrochureTracking>(queueFile2, converter)

            return BringOfferistaQueuedTrackingManager(
                    queue,
                    Schedulers.from(Executors.newSingleThreadExecutor()),
                    bringWorkManager,
                    trackingService
            )
        } catch (throwable: Throwable) {
            crashReporting.logAndReport(throwable, "failed to create bringOfferistaTrackingQueue")

            // return a Fallback Implementation
            return BringOfferistaImpressionTrackingManagerFallback()
        }
    }

}
