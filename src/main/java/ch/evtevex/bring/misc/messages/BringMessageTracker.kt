/*
 * Looks up a tracking configuration by key and enqueues its category, action, label and value
 * through the tracking manager.
 */
package ch.evtevex.bring.misc.messages

import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.ConfigurableTracking
import javax.inject.Inject

class BringMessageTracker @Inject constructor(
		val bringTrackingManager: TrackingManager
) {
	fun trackEvent(key: String, map: Map<String, ConfigurableTracking?>) {
		map[key]?.let { configurableTracking ->
			val (category, action, label, value) = configurableTracking
			// A missing key, a null entry, or any null among the three fields skips tracking; a
			// null value is sent as an empty string.
			if (category != null && action != null && label != null) {
				bringTrackingManager.enqueueSampleDBBringTracking(
						category,
						action,
						label,
						value ?: ""
				)
			}
		}
	}
}
