/*
 * Immutable display state for one item, whose data-class equality covers every field while key
 * reads the wrapped item's key.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.lib.model.BringItem

data class BringViewItemState(
		val item: BringItem,
		val name: String,
		val specification: String,
		val isNewItem: Boolean,
		val userIconItemId: String,
		val hasItemDetailImage: Boolean,
		val isSelected: Boolean,
		val isShownInPurchase: Boolean,
		val isRecommended: Boolean,
		val useXmasIcon: Boolean) {
	val key: String
		get() {
			// Throws NullPointerException when item.key is null.
			return item.key!!
		}
}
