/*
 * Shopper header row, view type 1, marked IsShareable; any two instances count as the same item
 * with equal contents.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class ShopperHeaderCell : BringRecyclerViewCell, IsShareable {
	override val viewType = 1

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ShopperHeaderCell
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return true
	}
}
