package ch.evtevex.bring.tracking.tracker

import android.app.Application
import ch.evtevex.bring.tracking.SignUpMethod
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.tracking.model.AppsFlyerWrapper
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker

/**
 * The app's AppsFlyer events. The application starts the wrapper and sets [application]; until
 * then events are dropped.
 */
class BringAppsFlyerTracker(
    override val appsFlyerWrapper: AppsFlyerWrapper,
    val trackingSettings: TrackingSettings
) : AppsFlyerTracker {

    override var application: Application? = null

    /**
     * Events that must be sent at most once per app session; the set lives as long as the tracker.
     */
    val trackedEventsInSession: MutableSet<String> = mutableSetOf()

    fun trackSignupComplete(method: SignUpMethod) {
        // The method value serves both as the unique event name and as the registration method
        // parameter.
        val eventValue = method.value
        trackEvent(eventValue, "af_complete_registration", mapOf("af_registration_method" to eventValue))
    }
}
