/*
 * Describes a section header row in the provider chooser list, identified by its title string
 * resource and drawn with view type 1.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import androidx.annotation.StringRes
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringDiscountProviderSectionCell(
    @StringRes val title: Int,
    val useBiggerFont: Boolean,
    val showFavouriteIcon: Boolean
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 1

    /**
     * A non-section cell casts to null, and null never equals an Int title, so only section cells
     * with the same title match.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other as? BringDiscountProviderSectionCell)?.title == title
    }

    /**
     * Returns true for any cell, so a change to useBiggerFont or showFavouriteIcon alone doesn't
     * count as different content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    /**
     * Gives the numeric resource ID, not the resolved text.
     */
    override fun toString(): String {
        return title.toString()
    }
}
