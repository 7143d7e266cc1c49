/*
 * Groups a store's item-to-product mappings with basket totals, savings and an optional zip code.
 */
package ch.evtevex.bring.connect.model

data class BringConnectRecommendations(
		val recommendationIdentification: String,
		val store: String,
		val currency: String,
		val totalBasketItems: Int,
		val totalSavings: Double,
		val totalPrice: Double,
		val zipCode: String?,
		val mappings: List<ItemProductMapping>
)
