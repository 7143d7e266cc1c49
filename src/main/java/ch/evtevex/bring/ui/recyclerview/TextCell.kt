/*
 * Holds a title string as the cell item under a caller-chosen view type, and both comparisons
 * return true for any other cell.
 */
package ch.evtevex.bring.ui.recyclerview

class TextCell(private val type: Int, val title: String) : BringRecyclerViewCell<String> {

	override val viewType: Int get() {
		return type
	}

	override fun getCellItem(): String {
		return title
	}

	override fun areItemsTheSame(other: BringRecyclerViewCell<String>): Boolean {
		return true
	}

	override fun contentsTheSame(other: BringRecyclerViewCell<String>): Boolean {
		return true
	}

	override fun toString(): String {
		return "TextCell"
	}
}
