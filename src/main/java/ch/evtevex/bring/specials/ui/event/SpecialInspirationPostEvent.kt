/*
 * Holds an inspiration post's campaign, category, deeplink and tracking configuration, where
 * campaign and tracking may be null.
 */
package ch.evtevex.bring.specials.ui.event

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class SpecialInspirationPostEvent(
	val campaign: String?,
	val category: String,
	val deeplink: String,
	val trackingConfig: TrackingConfigurationResponse?
)
