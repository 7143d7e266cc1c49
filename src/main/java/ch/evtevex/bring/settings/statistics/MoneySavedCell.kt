/*
 * A list cell with view type 6 that carries a currency, an amount and the share handle passed to
 * its parent.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class MoneySavedCell constructor(
	val currency: String,
	val amount: String,
	shareHandle: ShareItemHandle.ImageShareHandle
) : SharableImageHandleProvider(shareHandle), BringRecyclerViewCell {

	override val viewType: Int = 6

	override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return otherItem is MoneySavedCell && amount == otherItem.amount
	}

	/**
	 * Always true, so a cell with the same amount but a different currency is never rebound.
	 */
	override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean {
		return true
	}
}
