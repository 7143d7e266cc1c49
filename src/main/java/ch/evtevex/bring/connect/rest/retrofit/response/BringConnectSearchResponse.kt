/*
 * Models a search result: products is a non-null list, while categories, available filters and
 * applied filters may each be null; nested types describe categories, filter groups and filter
 * items with their counts.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectSearchResponse(
    val categories: List<ConnectCategoryResponse>?,
    val filters: List<ConnectFilterResponse>?,
    val appliedFilters: List<ConnectFilterResponse>?,
    val products: List<ConnectProductResponse>
) {
    @Keep
    data class ConnectCategoryResponse(
        val name: String?,
        val path: String?
    )

    @Keep
    data class ConnectFilterResponse(
        val id: String?,
        val items: List<ConnectFilterItemResponse>
    )

    @Keep
    data class ConnectFilterItemResponse(
        val name: String?,
        val count: Int
    ) {
        /**
         * Fixed string keys kept beside the item type; no field in these classes is compared
         * against them.
         */
        companion object {
            const val CATEGORIES = "catName"
            const val CHARACTERISTIC = "characteristics"
            const val BRAND = "brands"
        }
    }
}
