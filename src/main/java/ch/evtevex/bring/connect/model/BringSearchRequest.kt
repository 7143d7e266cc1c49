package ch.evtevex.bring.connect.model

import ch.evtevex.bring.utils.extensions.urlEncode

/**
 * A search request. Consists of a combination of a query string
 * as well as various parameters to specify categories, filters etc.
 */
data class BringSearchRequest(
	val path: String = "v2/connect/{partnerId}/products",
	val searchQuery: String = "",
	private val catName: String? = null,
	val brands: Set<String> = emptySet(),
	val searchOrder: String? = SearchSortOrder.RELEVANCE.value,
	val characteristics: Set<String> = emptySet(),
	val promotionsOnly: Boolean = false
) {
	/**
	 * Keeps the query, sort order and promotionsOnly.
	 */
	fun resetFilters(): BringSearchRequest = copy(catName = null, brands = emptySet(), characteristics = emptySet())

	/**
	 * Every brand and characteristic adds its own repeated key; brands are URL-encoded,
	 * characteristics are passed as given.
	 */
	fun toQueryParameters() = listOf("promotionsOnly" to promotionsOnly.toString(), "query" to searchQuery, "searchOrder" to searchOrder, "catName" to catName)
		.plus((brands.map { brand ->
			"brands" to brand.urlEncode()
		}))
		.plus((characteristics.map { characteristic ->
			"characteristics" to characteristic
		}))
		.filter { it.second != null }
		.map {
			// Null values, such as a missing catName or searchOrder, were already dropped above,
			// so orEmpty only narrows the type.
			it.first to it.second.orEmpty()
		}
}
