/*
 * Cell of view type 6 that shows a single product option with its button config and an optional
 * text color.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ProductSingleCell(
    val button: ButtonConfig,
    val primaryTextColor: Int?,
    val productOption: ProductOptionConfig,
) : BringRecyclerViewCell {

    override val viewType = 6

    /**
     * Identity is only the option id, so a changed price or selection under the same id still
     * counts as the same item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is ProductSingleCell && productOption.id == other.productOption.id

    // Contents are always reported as unchanged.
    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
