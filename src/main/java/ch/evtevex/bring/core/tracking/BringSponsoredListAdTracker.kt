/*
 * Looks up the tracking configuration for a named trigger in the sponsored list domain. If one
 * exists, it passes that configuration and the placeholder replacements to the tracking
 * dispatcher.
 */
package ch.evtevex.bring.core.tracking

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import javax.inject.Inject

class BringSponsoredListAdTracker @Inject constructor(
	private val trackingConfigurationStore: BringTrackingConfigurationStore,
	private val trackingDispatcher: TrackingDispatcher,
) {

	fun trackEvent(triggerName: String, placeholders: TrackingPlaceholderReplacements) {
		val trackingConfiguration = trackingConfigurationStore.getTrackingConfigurationForTriggerOrNull(
			BringTrackingConfigurationStore.Companion.Domain.SPONSORED_LIST,
			triggerName,
		)
		// A trigger with no configuration is ignored without error, and nothing is dispatched.
		if (trackingConfiguration != null) {
			trackingDispatcher.handleTracking(trackingConfiguration, placeholders)
		}
	}
}
