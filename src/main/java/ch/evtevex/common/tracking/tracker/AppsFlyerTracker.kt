/*
 * Lets implementing classes forward analytics events and OneLink deeplinks to an AppsFlyerWrapper
 * through default methods. Implementers supply only the wrapper and an application. Event tracking
 * checks the wrapper's stopped state first, and then needs a non-null application.
 */
package ch.evtevex.common.tracking.tracker

import android.app.Application
import android.net.Uri
import ch.evtevex.common.deeplink.BaseDeeplinkActivity
import ch.evtevex.common.tracking.model.AppsFlyerWrapper
import timber.log.Timber

interface AppsFlyerTracker {
    val appsFlyerWrapper: AppsFlyerWrapper
    val application: Application?

    fun trackEvent(uniqueEventName: String, appsFlyerEventName: String, eventValues: Map<String, Any>) {
        if (appsFlyerWrapper.isTrackingStopped()) {
            Timber.w("cannot track event: AppsFlyer tracking is stopped")
            return
        }

        // With no application the event is dropped without any log, unlike the stopped case above.
        val applicationNotNull = application ?: return
        appsFlyerWrapper.trackEvent(applicationNotNull, uniqueEventName, appsFlyerEventName, eventValues)
    }

    fun processOneLink(activity: BaseDeeplinkActivity, callback: (Uri?) -> Unit) {
        appsFlyerWrapper.processOneLink(activity, callback)
    }
}
