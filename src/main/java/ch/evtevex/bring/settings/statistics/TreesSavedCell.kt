/*
 * Trees-saved row data, view type 8, holding the saveTrees text, a year and an image share handle.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class TreesSavedCell(
	val saveTrees: String,
	val year: String,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {
	override val viewType = 8

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Matches on saveTrees only, so two years with equal text count as one item.
		return other is TreesSavedCell && other.saveTrees == saveTrees
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return true
	}
}
