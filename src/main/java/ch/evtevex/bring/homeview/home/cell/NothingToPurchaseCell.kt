/*
 * Holds an optional list theme and a recent-shopping flag for one home-list cell with a fixed view
 * type.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.listthemes.common.BringListTheme

data class NothingToPurchaseCell(val currentTheme: BringListTheme?, val finishedShoppingRecently: Boolean)
  : BringRecyclerViewCell {

    /**
     * Any two instances match as the same item whatever their fields, so only contentsTheSame
     * tells them apart.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is NothingToPurchaseCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is NothingToPurchaseCell && other.currentTheme == currentTheme && finishedShoppingRecently == other.finishedShoppingRecently
    }

    // ordinal of the matching BringHomeViewType entry
    override val viewType: Int
        get() = 2

}
