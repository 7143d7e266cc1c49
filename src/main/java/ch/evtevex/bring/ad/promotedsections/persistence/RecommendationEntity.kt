/*
 * Holds one recommendation row; only attribution, activeFrom and activeTo may be null.
 */
package ch.evtevex.bring.ad.promotedsections.persistence

data class RecommendationEntity(
    val name: String,
    val attribution: String?,
    val recommendationItemId: String,
    val activeFrom: String?,
    val activeTo: String?,
    val identification: String
)
