/*
 * Holds the spotlight a section shows: item ids, title, campaign.
 */
package ch.evtevex.bring.ad.productspotlights.model

data class BringSectionSpotlight(
		val sectionId: String,
		val itemIds: List<String>,
		val title: String?,
		val campaign: String?)
