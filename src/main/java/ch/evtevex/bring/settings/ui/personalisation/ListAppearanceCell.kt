/*
 * Wizard page cell holding the list style and purchase style shown together.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ListAppearanceCell(
    val listStyle: BringListStyle,
    val purchaseStyle: BringPurchaseStyle,
) : BringRecyclerViewCell {
    override val viewType = 2
    /**
     * Any two ListAppearanceCells count as the same item, so a style change is diffed as a content
     * change via contentsTheSame.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is ListAppearanceCell
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is ListAppearanceCell
        && other.listStyle == listStyle
        && other.purchaseStyle == purchaseStyle
}
