/*
 * Holds one discounts activator row's data and the identity and content checks the list diffing
 * relies on.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringDiscountsActivatorCell(
		val discountsPath: String,
		val label: String?,
		val count: String,
		val trackings: Map<String, List<BringConfigurableTracking>>) : BringRecyclerViewCell {

	override val viewType = BringHomeViewType.DISCOUNTS_ACTIVATOR.ordinal

	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BringDiscountsActivatorCell && discountsPath == other.discountsPath

	/**
	 * Only count is compared, so a change to label or trackings alone does not count as a content
	 * change.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell) = other is BringDiscountsActivatorCell && count == other.count
}
