/*
 * A cell whose diff checks return true against any cell, so diffing treats it as the same,
 * unchanged item.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringEmptyProviderLandingCell : BringRecyclerViewCell {

	override fun areItemsTheSame(other: BringRecyclerViewCell) = true
	override fun contentsTheSame(other: BringRecyclerViewCell) = true
	override val viewType: Int = 12
}
