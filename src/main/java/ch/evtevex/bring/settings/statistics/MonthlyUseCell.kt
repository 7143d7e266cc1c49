/*
 * Row data for monthly use, view type 5, carrying an image share handle.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class MonthlyUseCell(
	val averageArticles: Int,
	val values: List<Int>,
	val startsInDecemberOfPreviousYear: Boolean,
	val startsInNovemberOfPreviousYear: Boolean,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {
	override val viewType = 5

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Matches by averageArticles only; contents always compare equal, so a changed values list
		// under the same average goes unseen.
		return other is MonthlyUseCell && averageArticles == other.averageArticles
	}

	override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
