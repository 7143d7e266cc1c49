/*
 * Tracks whether the app is in the foreground. onStart marks the app visible, starts location
 * tracking and, for a user with a non-blank identifier, sends an active heartbeat at most once per
 * calendar day, writing the send time to preferences. onStop clears the visible flag and disposes
 * the location provider's subscription.
 */
package ch.evtevex.bring.base.recyclerview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ch.evtevex.bring.base.BringHeartbeatManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class BringAppVisibilityObserver @Inject constructor(val heartbeatManager: BringHeartbeatManager, val locationProvider: BringLocationProvider) : DefaultLifecycleObserver {

    /**
     * True from onStart until the next onStop.
     */
    var bringVisible = false

    override fun onStart(owner: LifecycleOwner) {
        Timber.i("Bring! coming into foreground")
        bringVisible = true

        locationProvider.startLocationTracking()

        if (heartbeatManager.userSettings.userIdentifier.isBlank()) {
            Timber.i("no userUuid -> not tracking user active heartbeat")
            return
        }
        val preferences = heartbeatManager.userSettings.preferences
        // A stored -1 means no heartbeat was recorded, which gives a null date, so the heartbeat
        // is sent. Only the local date is kept, so the time of day is ignored.
        val lastHeartbeatDate = preferences.readLongPreference(BringPreferenceKey.LAST_HEARTBEAT_TIMESTAMP)
                .let { if (it != -1L) DateTime(it) else null }
                ?.toLocalDate()

        // The active heartbeat is tracked at most once per day
        val now = DateTime.now()
        // Example: a heartbeat at 23:50 yesterday gives yesterday's date, which is before today,
        // so a new one is sent. One at 08:00 today returns early, and so does a stored date later
        // than today.
        if (lastHeartbeatDate != null && !lastHeartbeatDate.isBefore(now.toLocalDate())) {
            return
        }
        Timber.i("tracking user active heartbeat")
        heartbeatManager.userBehaviourTracker.trackHeartbeatActive()
        // The time is written only after the heartbeat was tracked, in epoch milliseconds.
        preferences.writeLongPreference(now.millis, "last-heartbeat-timestamp")
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.i("Bring! going into background")
        bringVisible = false

        Timber.i("stop location tracking")
        // The safe call does nothing when the provider holds no disposable.
        locationProvider.locationDisposable?.dispose()
    }
}
