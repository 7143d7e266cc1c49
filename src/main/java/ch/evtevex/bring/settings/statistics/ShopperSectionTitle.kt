/*
 * Shopper section title row, view type 2, marked IsShareable; any two instances count as the same
 * item with equal contents.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class ShopperSectionTitle : BringRecyclerViewCell, IsShareable {
	override val viewType = 2

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ShopperSectionTitle
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return true
	}
}
