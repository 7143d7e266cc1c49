/*
 * Header cell in the pantry list. Two headers count as the same item when their title numbers
 * match. Content is always reported equal, so a change to hasBiggerFontSize alone does not trigger
 * a rebind.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringPantrySectionCell(
    val title: Int,
    val hasBiggerFontSize: Boolean,
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        if (other is BringPantrySectionCell) {
            return title == other.title
        }

        return false
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun toString(): String = title.toString()
}
