/*
 * Reorder cell for DefaultReorderItem: rows match by key, and a row counts as changed when its
 * title differs.
 */
package ch.evtevex.bring.base.reorder

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class DefaultReorderCell(override val item: DefaultReorderItem) : ReorderCell<DefaultReorderItem>(item) {
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is DefaultReorderCell && this.item.key == other.item.key
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is DefaultReorderCell && this.item.title == other.item.title
	}
}
