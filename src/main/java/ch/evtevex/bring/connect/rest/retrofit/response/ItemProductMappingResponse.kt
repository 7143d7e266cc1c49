/*
 * Links one item to its matching products; omitted product fields default to null, zero hits and
 * 0.0 price.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class ItemProductMappingResponse(
    val itemId: String,
    val name: String,
    val specification: String,
    val products: List<ConnectProductResponse>? = null,
    val totalProductHits: Int? = 0,
    val totalProductPrice: Double? = 0.0,
)
