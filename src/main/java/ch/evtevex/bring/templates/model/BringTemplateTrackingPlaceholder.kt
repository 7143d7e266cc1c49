/*
 * Turns the optional tracking fields into TrackingPlaceholderReplacements, dropping null fields so
 * only fields that are set become placeholder keys.
 */
package ch.evtevex.bring.templates.model

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

data class BringTemplateTrackingPlaceholder(
    val campaign: String?,
    val specialsId: String?,
    val specialsCampaign: String?,
    val category: String?,
) {
	fun toTrackingReplacements() = mapOf(
		"campaign" to campaign,
		"specialsId" to specialsId,
		"category" to category,
		"specialsCampaign" to specialsCampaign
	)
		.mapNotNull { (k, v) -> if (v != null) k to v else null }
		.toMap()
		.let(::TrackingPlaceholderReplacements)
}
