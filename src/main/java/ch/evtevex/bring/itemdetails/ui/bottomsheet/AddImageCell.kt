/*
 * Recycler cell for the add-image row, with view type ADD_IMAGE's ordinal. Two cells count as the
 * same row when their item ids match, and the row redraws only when loading changes, not when
 * listUuid does.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class AddImageCell(val bringItemId: String, val listUuid: String, val loading: Boolean) : BringRecyclerViewCell {
	override val viewType = BringItemDetailsViewType.ADD_IMAGE.ordinal
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is AddImageCell && bringItemId == other.bringItemId
	override fun contentsTheSame(other: BringRecyclerViewCell) = other is AddImageCell && loading == other.loading
}
