/*
 * A recycler cell with fixed view type 9 and no data; both comparison methods return true for
 * whatever cell is passed, so a list update never sees it change.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringOffersAppUpdateCell : BringRecyclerViewCell {
    override val viewType: Int
        get() = 9

    val cellItem: Boolean
        get() = true

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun toString(): String {
        return "BringOffersAppUpdateCell"
    }
}
