/*
 * A stateless singleton cell that stands for space at the bottom of a list.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

object BottomSpaceCell : BringRecyclerViewCell {

    // View type shared with BringSpecialsCellType.ITEM_TILE_CELL
    override val viewType: Int
        get() = 3

    /**
     * With no state to compare, both the identity and the content checks reduce to a type test.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BottomSpaceCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BottomSpaceCell
    }

}
