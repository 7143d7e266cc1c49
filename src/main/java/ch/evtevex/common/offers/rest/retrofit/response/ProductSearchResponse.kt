/*
 * Moshi model for a paged product search: the result list plus totalResults, offset and limit, all
 * nullable.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductSearchResponse(
    val results: List<ProductSearchResultResponse>?,
    val totalResults: Int?,
    val offset: Int?,
    val limit: Int?
)
