/*
 * Statistics row holding a list name, a percentage and an article count, shown with the LIST view
 * type. The diff treats rows with the same name as the same item.
 */
package ch.evtevex.bring.settings.statistics

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal class ListRankCell(val listName: String, val percent: Int, val numberOfArticles: Int) : BringRecyclerViewCell {
	override val itemId: Long
		get() = super.itemId
	override val viewType = ViewType.LIST.ordinal
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is ListRankCell &&
			listName == other.listName

	/**
	 * Only percent is compared, so rows differing only in numberOfArticles count as equal
	 * contents.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is ListRankCell &&
			percent == other.percent

	override fun getChangePayload(cell: BringRecyclerViewCell): Bundle? = super.getChangePayload(cell)
}
