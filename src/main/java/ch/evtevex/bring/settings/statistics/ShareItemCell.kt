/*
 * Row data for one share target: a share handle plus an optional url, view type 12.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class ShareItemCell(
	val handle: ShareItemHandle,
	val url: String?
) : BringRecyclerViewCell {
	override val viewType = 12

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ShareItemCell
	}

	/**
	 * Compares handle only; a different url is not checked.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ShareItemCell && handle == other.handle
	}
}
