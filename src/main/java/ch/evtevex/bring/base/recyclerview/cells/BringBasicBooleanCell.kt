/*
 * An abstract base cell that counts any other cell as the same item with unchanged contents.
 */
package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class BringBasicBooleanCell : BringRecyclerViewCell {

	override fun areItemsTheSame(other: BringRecyclerViewCell) = true

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
