package ch.evtevex.bring.itemdetails.ui.specifications

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * A specification chip (suggested specification or product flavour) of an item. A click reports
 * the cell; the receiver toggles [specification] on the item ([selected] is the state before the
 * click). [isSponsored] marks flavours of a sponsored product, whose application is tracked.
 */
interface SpecificationRecyclerViewCell : BringRecyclerViewCell {
    val specification: String
    val trackingBringItemId: String
    val selected: Boolean
    val isSponsored: Boolean

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SpecificationRecyclerViewCell && other.viewType == viewType && other.specification == specification

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SpecificationRecyclerViewCell && other.selected == selected && other.isSponsored == isSponsored
}
