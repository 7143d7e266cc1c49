/*
 * Two orderings for purchases: by the order items were added, or by category.
 */
package ch.evtevex.bring.homeview.home.viewstate

enum class PurchaseSortMethod {
	ADD_ORDER,
	CATEGORIES;
}
