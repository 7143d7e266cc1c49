/*
 * Placeholder cell for a loading state. It holds no data, so it reports any compared cell as the
 * same item with the same contents.
 */
package ch.evtevex.bring.ui.recyclerview

class BringLoadingStateCell(override val viewType: Int) : BringRecyclerViewCell<Boolean> {
	override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>) = true
	override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>) = true

	override fun getCellItem() = true

	override fun toString(): String {
		return "BringLoadingStateCell"
	}
}
