/*
 * Lifecycle observer that records whether the app is visible, starting location tracking on
 * ON_START and stopping it on ON_STOP. On each start it also sends an Active behaviour event for a
 * user with a non-blank id, at most once per calendar day, and stores the send time in user
 * settings.
 */
package ch.evtevex.bring.base.activities.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.LocalDate

import timber.log.Timber

class BringVisibilityObserver @Inject constructor(private val userBehaviourTracker: BringUserBehaviourTracker,
												  private val userSettings: BringUserSettings,
												  private val locationManager: BringLocationManager) : LifecycleObserver {

	var bringVisible: Boolean = false
		private set

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onAppForegrounded() {
		Timber.i("Bring! coming into foreground")
		bringVisible = true
		locationManager.startLocationTracking()

		trackUserActiveHeartbeat()
	}

	private fun trackUserActiveHeartbeat() {
		val bringUserUuid = userSettings.bringUserUuid

		if (bringUserUuid.isNullOrBlank()) {
			Timber.i("no userUuid -> not tracking user active heartbeat")
			return
		}

		// Heartbeats are compared as local dates, not as elapsed hours. A last heartbeat at 23:50
		// followed by a start at 00:10 the next day counts as a new day, while two starts on the
		// same day send only one event.
		val lastHeartbeatTimestamp = userSettings.lastHeartbeatTimestamp?.toLocalDate()
		val now = DateTime.now()
		if (hasAtLeastOneDayPassedSinceLastHeartBeat(lastHeartbeatTimestamp, now)) {
			Timber.i("tracking user active heartbeat")
			userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.Active)

			// The stamp is written only after the event is tracked, so a start with no user id
			// leaves it unchanged.
			userSettings.lastHeartbeatTimestamp = now
		}
	}

	private fun hasAtLeastOneDayPassedSinceLastHeartBeat(lastHeartbeatTimestamp: LocalDate?, now: DateTime): Boolean {
		return (lastHeartbeatTimestamp == null
				|| lastHeartbeatTimestamp.isBefore(now.toLocalDate()))
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onAppBackgrounded() {
		Timber.i("Bring! going into background")
		bringVisible = false
		locationManager.stopLocationTracking()
	}

}
