/*
 * Carries a recommendations reply: a non-null list of ItemProductMappingResponse entries plus
 * nullable store, zip code and basket totals.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectRecommendationsResponse(
    val mappings: List<ItemProductMappingResponse>,
    val recommendationIdentification: String?,
    val store: String?,
    val totalBasketItems: Int?,
    val totalPrice: Double?,
    val totalSavings: Double?,
    val zipCode: String?,
)
