/*
 * Wraps a linked partner list and its linked flag as a recycler cell of view type 1, where cells
 * match as items by partner list id and as content by linked flag.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.partners.model.BringLinkedPartnerList
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class PartnerListEnableSyncCell(
	val partnerList: BringLinkedPartnerList,
	val isLinked: Boolean
) : BringRecyclerViewCell<BringLinkedPartnerList> {

	override fun getCellItem(): BringLinkedPartnerList = partnerList

	override fun areItemsTheSame(other: BringRecyclerViewCell<BringLinkedPartnerList>): Boolean {
		return other.getCellItem().partnerListId == partnerList.partnerListId
	}

	override fun contentsTheSame(other: BringRecyclerViewCell<BringLinkedPartnerList>): Boolean {
		// The cast assumes other is also this cell type; any other cell throws here.
		return (other as PartnerListEnableSyncCell).isLinked == isLinked
	}

	override val viewType: Int
		get() = 1

	override fun toString(): String {
		return "BringListEnableSyncCell"
	}

}
