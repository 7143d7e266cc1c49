/*
 * Holds one stored recommendation row, where attribution and both validity bounds may be absent.
 */
package ch.evtevex.bring.ad.recommendations.persistence

data class RecommendationEntity(
    val name: String,
    val attribution: String?,
    val articleLanguage: String,
    val recommendationItemId: String,
    val validFrom: String?,
    val validTo: String?,
    val identification: String,
)
