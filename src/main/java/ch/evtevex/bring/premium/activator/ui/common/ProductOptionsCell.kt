/*
 * Cell of view type 5 that lists several product options. The options share one button config and
 * have optional primary and secondary text colors.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.util.ArrayList

data class ProductOptionsCell(
    val button: ButtonConfig,
    val options: ArrayList<ProductOptionConfig>,
    val primaryTextColor: Int?,
    val secondaryTextColor: Int?,
) : BringRecyclerViewCell {

    override val viewType = 5

    /**
     * Identity compares the whole option lists with data-class equality, so a change to selected,
     * or to any other field of any option, makes a different item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is ProductOptionsCell && options == other.options

    // Contents are always reported as unchanged.
    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
