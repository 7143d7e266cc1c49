/*
 * Holds a section lead's deeplink together with an optional campaign and tracking configuration.
 */
package ch.evtevex.bring.specials.ui.event

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class SpecialSectionLeadEvent(
	val deeplink: String,
	val campaign: String?,
	val trackingConfig: TrackingConfigurationResponse?
)
