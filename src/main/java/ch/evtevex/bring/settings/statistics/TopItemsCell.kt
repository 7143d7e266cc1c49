/*
 * Top-items row data, view type 7, with an image share handle.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class TopItemsCell(
	val items: List<TopItem>,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {
	override val viewType = 7

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// containsAll is one-way: this [A,B] matches other [A], but [A] does not match [A,B];
		// TopItem equality uses id and itemName.
		return other is TopItemsCell && items.containsAll(other.items)
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return true
	}
}
