/*
 * Reacts to the stop and start events of the lifecycle it is added to. Stopping marks the app
 * hidden and stops location tracking. Starting marks it visible, restarts location tracking and,
 * for a user with a non-blank UUID, sends at most one Active behaviour event per local calendar
 * day, using a timestamp stored under a fixed preference key.
 */
package ch.evtevex.bring.base.recyclerview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class BringVisibilityObserver @Inject constructor(
    val userBehaviourTracker: BringUserBehaviourTracker,
    val userSettings: BringUserSettings,
    val locationManager: BringLocationManager
) : LifecycleObserver {

    var bringVisible = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Timber.i("Bring! going into background")
        bringVisible = false
        locationManager.stopLocationTracking()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Timber.i("Bring! coming into foreground")
        bringVisible = true
        locationManager.startLocationTracking()

        // No event is sent and the stored timestamp is left unchanged.
        if (userSettings.bringUserUuid.isBlank()) {
            Timber.i("no userUuid -> not tracking user active heartbeat")
            return
        }

        // check time since last heartbeat
        val lastHeartbeat = userSettings.preferences.readLongPreference("last-heartbeat-timestamp", -1L)
            .takeIf { it != -1L }
            ?.let { DateTime(it) }
            ?.toLocalDate()

        val now = DateTime.now()
        // Compares dates, not times: a heartbeat at 23:50 allows another at 00:05 the next day. A
        // missing value (-1) always triggers one.
        if (lastHeartbeat == null || lastHeartbeat.isBefore(now.toLocalDate())) {
            Timber.i("tracking user active heartbeat")
            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.Active)
            // writeLongPreference takes the value first, then the key.
            userSettings.preferences.writeLongPreference(now.millis, "last-heartbeat-timestamp")
        }
    }
}
