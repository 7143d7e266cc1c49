/*
 * Holds an Int title as the cell item under a caller-chosen view type; both comparisons return
 * true whatever the other cell holds.
 */
package ch.evtevex.bring.ui.recyclerview

class TextResourceCell(private val type: Int, val title: Int) : BringRecyclerViewCell<Int> {

	override val viewType: Int get() {
		return type
	}

	override fun getCellItem(): Int {
		return title
	}

	override fun areItemsTheSame(other: BringRecyclerViewCell<Int>): Boolean {
		return true
	}

	override fun contentsTheSame(other: BringRecyclerViewCell<Int>): Boolean {
		return true
	}

	override fun toString(): String {
		return "TextResourceCell"
	}
}
