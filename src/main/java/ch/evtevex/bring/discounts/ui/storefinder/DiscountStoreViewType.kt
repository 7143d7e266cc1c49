/*
 * Two kinds of entry in the store finder: an empty-state placeholder and a store.
 */
package ch.evtevex.bring.discounts.ui.storefinder

enum class DiscountStoreViewType {
	EMPTY_STATE, STORE
}
