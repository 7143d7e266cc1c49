/*
 * Builds AppsFlyer event names and parameter maps for sign-ups and brochure opens and passes them
 * to the wrapper through trackEvent. Events go out only after application has been assigned and
 * while the SDK is not stopped.
 */
package ch.evtevex.bring.tracking.appsflyer

import android.app.Application
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.SignUpMethod
import timber.log.Timber

class BringAppsFlyerTracker(
    private val appsFlyerWrapper: BringAppsFlyerWrapper,
    userSettings: BringUserSettings,
) {

    // set from outside; events are dropped while it is null
    @JvmField
    var application: Application? = null

    fun trackSignupComplete(method: SignUpMethod) {
        val eventValue = method.value
        trackEvent(eventValue, "af_complete_registration",
            mapOf("af_registration_method" to eventValue))
    }

    fun trackBrochureClicked(brochureId: String, type: String, revenue: Double, currency: String) {
        trackEvent(type, "bring_brochure_open",
            mapOf(
                "af_content_type" to type,
                "af_content_id" to brochureId,
                "af_revenue" to revenue,
                "af_currency" to currency,
                "af_quantity" to 1,
            ))
    }

    internal fun trackEvent(uniqueEventName: String, appsFlyerEventName: String, eventValues: Map<String, Any>) {
        // The stop check runs before the application check, so a stopped SDK logs a warning even
        // while application is unset, whereas an unset application drops the event without any
        // log.
        if (appsFlyerWrapper.isTrackingStopped) {
            Timber.w("cannot track event: AppsFlyer tracking is stopped")
            return
        }
        application?.let {
            appsFlyerWrapper.trackEvent(it, uniqueEventName, appsFlyerEventName, eventValues)
        }
    }
}
