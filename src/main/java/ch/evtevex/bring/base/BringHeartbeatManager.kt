/*
 * Bundles the injected user behaviour tracker and user settings as public properties; it declares
 * no methods.
 */
package ch.evtevex.bring.base

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import javax.inject.Inject

class BringHeartbeatManager
@Inject constructor(
	val userBehaviourTracker: BringUserBehaviourTracking,
	val userSettings: BringUserSettings,
)
