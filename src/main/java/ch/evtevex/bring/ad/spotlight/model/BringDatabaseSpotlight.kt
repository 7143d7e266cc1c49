/*
 * Spotlight built from the service response; only sectionId and itemIds are required.
 */
package ch.evtevex.bring.ad.spotlight.model

data class BringDatabaseSpotlight(
    val activeFrom: String?,
    val activeTo: String?,
    val campaign: String?,
    val itemIds: List<String>,
    val sectionId: String,
    val title: String?
)
