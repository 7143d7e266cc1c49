/*
 * An offline placeholder with view type 5 that counts any other cell as the same, unchanged item.
 */
package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringOfflineStateCell : BringRecyclerViewCell {
	override val viewType = 5

	override fun areItemsTheSame(other: BringRecyclerViewCell) = true

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
