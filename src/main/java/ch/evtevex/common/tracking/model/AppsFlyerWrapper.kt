/*
 * Defines the contract for attribution tracking: starting the SDK, checking whether it is stopped,
 * extracting a deeplink through a callback, logging events, and pushing customer id and Firebase
 * token updates.
 */
package ch.evtevex.common.tracking.model

import android.app.Application
import android.net.Uri
import ch.evtevex.common.deeplink.BaseDeeplinkActivity
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent

interface AppsFlyerWrapper {

    fun initAndStartTracking(application: Application)

    fun isTrackingStopped(): Boolean

    fun processOneLink(activity: BaseDeeplinkActivity, onDeeplinkExtracted: (Uri?) -> Unit)

    fun trackEvent(context: Application, uniqueEventName: String, event: String, eventValues: Map<String, Any>)

    fun updateCustomerId(customerId: String?)

    fun updateFirebaseToken(event: BringFirebaseTokenUpdatedEvent)
}
