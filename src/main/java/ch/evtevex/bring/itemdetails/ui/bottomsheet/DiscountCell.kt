/*
 * Describes one discount row for an item, with the provider logo and currency display settings,
 * and how the recycler compares it with other cells.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount

data class DiscountCell(val discount: BringDiscount,
                   val bringItem: BringItem,
                   val listUuid: String,
                   val providerLogoUrl: String?,
                   val showCurrencySymbol: Boolean,
                   val currency: String?) : BringRecyclerViewCell {

	// ordinal of the matching BringItemDetailsViewType
	override val viewType = 7

	/**
	 * Identity is the discount's uuid alone, so a discount whose other fields change is still
	 * treated as the same row.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is DiscountCell && this.discount.uuid == other.discount.uuid
	}

	/**
	 * providerLogoUrl, showCurrencySymbol and currency are not compared, so a change to only those
	 * fields does not count as a content change.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is DiscountCell &&
				this.discount == other.discount &&
				this.bringItem == other.bringItem &&
				this.bringItem.specification == other.bringItem.specification
	}
}
