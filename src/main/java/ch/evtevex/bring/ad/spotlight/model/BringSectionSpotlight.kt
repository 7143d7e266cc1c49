/*
 * Spotlight for one section: item ids, optional title and campaign.
 */
package ch.evtevex.bring.ad.spotlight.model

data class BringSectionSpotlight(
    val sectionId: String,
    val itemIds: List<String>,
    val title: String?,
    val campaign: String?
)
