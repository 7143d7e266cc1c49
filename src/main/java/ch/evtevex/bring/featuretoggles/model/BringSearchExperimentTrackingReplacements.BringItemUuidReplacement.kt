/*
 * Groups search-experiment tracking replacements, and its one subclass pairs a given value with
 * the "itemUuid" key.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.tracking.model.TrackingReplacement

sealed class BringSearchExperimentTrackingReplacements {
	class BringItemUuidReplacement(value: String) : TrackingReplacement(value, "itemUuid")
}
