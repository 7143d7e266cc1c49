/*
 * Reports once how long a list activity stream session lasted to the user behaviour tracker,
 * tagged with the screen it was opened from. Callers set sessionStart. The first
 * trackSessionDuration call then sends the whole seconds since that start. It also sets
 * sessionDurationTracked, which makes later calls do nothing until the flag is set back to false.
 */
package ch.evtevex.bring.listactivitystream.tracking

import ch.evtevex.bring.base.model.ScreenOrigin
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.Seconds

@Singleton
class ListActivitystreamTrackingManager @Inject constructor(
    val userBehaviorTracker: BringUserBehaviourTracking,
) {

    var sessionStart: DateTime? = null
    var sessionDurationTracked = false

    fun trackSessionDuration(screenOrigin: ScreenOrigin) {
        if (sessionDurationTracked) {
            return
        }
        sessionDurationTracked = true
        val sessionEnd = DateTime.now()
        // Without a start time no duration is computed, and the value is sent as "na" instead.
        val sessionDuration: Seconds? = when {
            sessionStart != null -> Seconds.secondsBetween(sessionStart!!, sessionEnd)
            else -> null
        }
        userBehaviorTracker.trackListActivityStreamSessionDuration(
            when (screenOrigin) {
                ScreenOrigin.PUSH_NOTIFICATION -> "PushOpen"
                ScreenOrigin.EXTERNAL_DEEPLINK -> "DeepLink"
                ScreenOrigin.MAIN_MENU -> "MainMenu"
            },
            sessionDuration?.seconds?.toString() ?: "na",
        )
    }
}
