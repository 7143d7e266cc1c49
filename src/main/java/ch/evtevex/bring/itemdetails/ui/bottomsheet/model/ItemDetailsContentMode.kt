/*
 * Two content modes: only the specifications, or the full item details.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

enum class ItemDetailsContentMode {
	ONLY_SPECIFICATIONS,
	ITEM_DETAILS
}
