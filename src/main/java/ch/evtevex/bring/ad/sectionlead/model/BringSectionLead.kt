/*
 * Holds one validated section lead, with every text field non-null and the inside-section flag
 * already resolved, while tracking may stay absent.
 */
package ch.evtevex.bring.ad.sectionlead.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class BringSectionLead(
    val campaign: String,
    val sectionId: String,
    val isInsideSection: Boolean,
    val leadText: String,
    val imageUrl: String,
    val linkoutUrl: String,
    val tracking: TrackingConfigurationResponse?,
)
