/*
 * Hero banner payload, where campaign, deeplink and tracking configuration may each be null.
 */
package ch.evtevex.bring.specials.ui.event

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class SpecialsHeroEvent(
    val campaign: String?,
    val deeplink: String?,
    val trackingConfig: TrackingConfigurationResponse?,
)
