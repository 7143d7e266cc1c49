package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

object PantryMoreCell : BringRecyclerViewCell {

	/**
	 * The enum ordinal, so reordering that enum changes this viewType.
	 */
	override val viewType: Int = BringDiscountProviderLandingViewType.DISCOUNT_PANTRY_MORE.ordinal

	/**
	 * A singleton, so any PantryMoreCell counts as the same item with unchanged contents.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is PantryMoreCell

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is PantryMoreCell
}
