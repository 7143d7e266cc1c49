/*
 * Holds one stored spotlight row, with nullable activity range, campaign and title.
 */
package ch.evtevex.bring.ad.productspotlights.model

data class BringDatabaseSectionSpotlight(
		val activeFrom: String?,
		val activeTo: String?,
		val campaign: String?,
		val itemIds: List<String>,
		val sectionId: String,
		val title: String?
)
