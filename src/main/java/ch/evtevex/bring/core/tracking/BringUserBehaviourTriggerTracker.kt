/*
 * Holds an injected tracking configuration store and dispatcher as public properties and declares
 * no behaviour of its own.
 */
package ch.evtevex.bring.core.tracking

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.tracking.TrackingDispatcher
import javax.inject.Inject

class BringUserBehaviourTriggerTracker @Inject constructor(
	val trackingConfigurationStore: BringTrackingConfigurationStore,
	val trackingDispatcher: TrackingDispatcher,
)
