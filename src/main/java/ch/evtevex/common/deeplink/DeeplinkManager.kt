/*
 * Handles a possibly null deeplink URI for an activity and reports the processing result.
 */
package ch.evtevex.common.deeplink

import android.app.Activity
import android.net.Uri

interface DeeplinkManager {
   fun handleDeeplink(activity: Activity, uri: Uri?): DeeplinkProcessingResult
}
