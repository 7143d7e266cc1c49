/*
 * Groups the outcome of a product search as read-only lists: categories, available and applied
 * filters, and the products found.
 */
package ch.evtevex.bring.connect.model

data class BringConnectSearchResult(
	val categories: List<BringConnectCategory>,
	val filters: List<BringConnectFilter>,
	val appliedFilters: List<BringConnectFilter>,
	val products: List<ConnectProduct>
) {
	data class BringConnectFilterItem(
		val name: String,
		val count: Int
	)

	data class BringConnectCategory(
		val name: String,
		val path: String
	)

	/**
	 * Each subclass passes its own item list up as list, so callers can read items without
	 * matching on the filter kind.
	 */
	sealed class BringConnectFilter(val list: List<BringConnectFilterItem>) {
		data class Category(val categories: List<BringConnectFilterItem>) : BringConnectFilter(categories)
		data class Brand(val brands: List<BringConnectFilterItem>) : BringConnectFilter(brands)
		data class Characteristic(val characteristics: List<BringConnectFilterItem>) : BringConnectFilter(characteristics)
	}
}
