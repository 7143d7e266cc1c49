/*
 * Carries optional values for a section lead's tracking placeholders and turns them into a
 * TrackingPlaceholderReplacements map keyed by placeholder name.
 */
package ch.evtevex.bring.ad.sectionlead.model

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

data class BringSectionLeadTrackingPlaceholder(
    val campaign: String? = null,
    val specialsId: String? = null,
    val category: String? = null,
    val specialsCampaign: String? = null,
) {
    /**
     * The cast relies on filterValues having removed every null entry first. With only category
     * set, the map holds that single key.
     */
    @Suppress("UNCHECKED_CAST")
    fun toTrackingReplacements(): TrackingPlaceholderReplacements {
        // only placeholders with a value are replaced
        return TrackingPlaceholderReplacements(
            mapOf(
                "campaign" to campaign,
                "specialsId" to specialsId,
                "category" to category,
                "specialsCampaign" to specialsCampaign,
            ).filterValues { it != null } as Map<String, String>
        )
    }
}
