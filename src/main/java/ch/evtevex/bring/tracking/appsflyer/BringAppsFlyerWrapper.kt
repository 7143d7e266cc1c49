/*
 * Abstracts the AppsFlyer SDK calls the tracker makes, so BringAppsFlyerTracker depends only on
 * this interface; BringProdAppsFlyerWrapper implements it over AppsFlyerLib.
 */
package ch.evtevex.bring.tracking.appsflyer

import android.app.Activity
import android.app.Application
import android.content.Context

interface BringAppsFlyerWrapper {

    val isTrackingStopped: Boolean

    fun updateCustomerId(customerId: String?)

    fun trackEvent(context: Context, uniqueEventName: String, event: String, eventValues: Map<String, Any>)

    fun initAndStartTracking(application: Application)

    fun sendDeepLinkData(activity: Activity)
}
