/*
 * Recycler cell showing an optional description text in an optional color, under view type 12.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TextCell(
    val description: String?,
    val textColor: Int?,
) : BringRecyclerViewCell {
    override val viewType: Int = 12

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Identity ignores the color, so a change of color alone still counts as the same item.
        return other is TextCell &&
                description == other.description
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
