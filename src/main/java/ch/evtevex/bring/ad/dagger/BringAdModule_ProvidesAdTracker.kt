package ch.evtevex.bring.ad.dagger

import ch.evtevex.bring.ad.tracking.BringAdTrackingManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager
import dagger.internal.Factory
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class `BringAdModule_ProvidesAdTracker$Bring_Ad_productionReleaseFactory`(
    private val adTrackerUrlHandlerProvider: Provider<BringExternalTrackersManager>,
    private val trackingManagerProvider: Provider<BringTrackingManager>,
    private val userSettingsProvider: Provider<BringUserSettings>,
    private val crashReportingProvider: Provider<BringCrashReporting>
) : Factory<BringAdTrackingManager> {
    override fun get(): BringAdTrackingManager {
        val adTrackerUrlHandler = adTrackerUrlHandlerProvider.get()
        val trackingManager = trackingManagerProvider.get()
        val userSettings = userSettingsProvider.get()
        val crashReporting = crashReportingProvider.get()
        // ad tracking runs on its own single thread
        val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
        return BringAdTrackingManager(scheduler, adTrackerUrlHandler, trackingManager, userSettings, crashReporting)
    }
}
