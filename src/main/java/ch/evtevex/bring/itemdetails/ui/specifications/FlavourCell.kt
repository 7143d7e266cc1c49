/*
 * Exposes a packshot flavour as a specification cell of type FLAVOUR, which the adapter renders
 * with its flavour holder.
 */
package ch.evtevex.bring.itemdetails.ui.specifications

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * A product flavour shown with its packshot image.
 */
data class FlavourCell(
    val flavour: String,
    val imageUrl: String?,
    val bringItemId: String,
    val isSelected: Boolean,
) : SpecificationRecyclerViewCell {
    override val viewType: Int
        get() = SpecificationViewType.FLAVOUR.ordinal

    override val specification: String
        get() = flavour

    override val trackingBringItemId: String
        get() = bringItemId

    override val selected: Boolean
        get() = isSelected

    override val isSponsored: Boolean
        get() = true

    /**
     * Replaces the interface check: only selection and image URL are compared, so only a change in
     * either counts as changed content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is FlavourCell && other.isSelected == isSelected && other.imageUrl == imageUrl
}
