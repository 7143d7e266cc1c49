/*
 * Records a heartbeat app session when an activity resumes after the app has been paused longer
 * than a timeout. Each pause stores the current time in tracking preferences. A later resume adds
 * the timeout to that stored time and, once the result lies in the past, reports a heartbeat and
 * stores a fresh timestamp. Both steps are skipped while the user identifier is null or blank, and
 * the callbacks act only once registered with the Application.
 */
package ch.evtevex.bring.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import org.joda.time.DateTime
import org.joda.time.Duration
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class BringAppSessionTracker @Inject
constructor(
	val userSettings: BringUserSettings,
	private val trackingSettings: BringTrackingSettings,
	val userBehaviourTracker: BringUserBehaviourTracking,
	@Named("sessionTimeoutInSeconds") remoteSessionTimeout: Long,
) {

	// Falls back to 30 minutes when the remote value is not positive
	private val sessionTimeout: Long = if (remoteSessionTimeout <= 0) 1800 else remoteSessionTimeout

	init {
		Timber.i(
			"Session timeout set to $sessionTimeout seconds " +
					"[Remote config value: $remoteSessionTimeout]",
		)
	}

	val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
		override fun onActivityResumed(activity: Activity) {
			if (userSettings.userIdentifier.isNotNullOrBlank()) {
				// With no stored timestamp the default is the epoch, so the first resume always
				// counts as a new session.
				val savedLastPausedAt = DateTime.parse(
					trackingSettings.preferences.readStringPreference(
						BringPreferenceKey.LAST_APP_SESSION_TIMESTAMP.key,
						DateTime(0).toString(),
					),
				)

				// Example: paused at 10:00 with a 1800-second timeout gives 10:30; resuming at
				// 10:31 reports a heartbeat, resuming at 10:20 does not.
				val timeoutThreshold = savedLastPausedAt.plus(Duration.standardSeconds(sessionTimeout))
				if (timeoutThreshold.isBeforeNow) {
					userBehaviourTracker.trackHeartbeatAppSession()

					// Storing now means another resume within the timeout does not report again,
					// even if no pause is written in between.
					trackingSettings.preferences.writeStringPreference(
						BringPreferenceKey.LAST_APP_SESSION_TIMESTAMP,
						DateTime.now().toString(),
					)
				}
			}
		}

		override fun onActivityPaused(activity: Activity) {
			if (userSettings.userIdentifier.isNotNullOrBlank()) {
				// Each pause overwrites the timestamp, so the timeout is measured from the latest
				// pause.
				trackingSettings.preferences.writeStringPreference(
					BringPreferenceKey.LAST_APP_SESSION_TIMESTAMP,
					DateTime.now().toString(),
				)
			}
		}

		override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
		override fun onActivityStarted(activity: Activity) = Unit
		override fun onActivityStopped(activity: Activity) = Unit
		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
		override fun onActivityDestroyed(activity: Activity) = Unit
	}
}
