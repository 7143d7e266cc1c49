/*
 * List cell with view type 2 and a constant true item. Any two such cells count as the same item
 * with equal contents, so the list treats it as one unchanging row.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class CheckoutEmptyCell : BringRecyclerViewCell<Boolean> {

	override fun getCellItem(): Boolean = true

	override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean = true

	override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean = true

	override val viewType: Int get() = 2

	override fun toString(): String = "CheckoutEmptyCell"
}
