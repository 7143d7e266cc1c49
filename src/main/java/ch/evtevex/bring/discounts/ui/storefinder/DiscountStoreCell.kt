/*
 * Wraps one store as a list cell whose identity is the store uuid and whose content is its
 * selection and first/last position.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster

data class DiscountStoreCell(
	val clusterItem: BringDiscountStoreCluster,
	val selected: Boolean,
	val first: Boolean,
	val last: Boolean
) : BringRecyclerViewCell {

	override val viewType: Int = 1

	/**
	 * Only the uuid counts here, so a store that moves or becomes selected is still the same item.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
		other is DiscountStoreCell && clusterItem.discountStore.uuid == other.clusterItem.discountStore.uuid

	/**
	 * The selection flag and the first/last position flags are compared as content.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is DiscountStoreCell && selected == other.selected && first == other.first && last == other.last
}
