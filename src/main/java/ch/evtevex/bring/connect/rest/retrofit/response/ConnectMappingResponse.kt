/*
 * Holds a mapping's identification with optional mappings, predictions, promotions, unavailable
 * items and extra persisted products, each null when absent.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class ConnectMappingResponse(
    val mappingIdentification: String,
    val mappings: List<ItemProductMappingResponse>? = null,
    val predictions: List<PredictionItemsResponse>? = null,
    val promotions: PromotionsResponse? = null,
    val notAvailableItems: List<NotAvailableItemResponse>? = null,
    val additionalPersistedItems: List<ConnectProductResponse>? = null
)
