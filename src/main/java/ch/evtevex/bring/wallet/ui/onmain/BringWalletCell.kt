/*
 * Groups the loyalty card cells shown on main into a single list cell with a fixed view type.
 */
package ch.evtevex.bring.wallet.ui.onmain

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.wallet.ui.BringWalletLoyaltyCardCell

data class BringWalletCell(private val items: List<BringWalletLoyaltyCardCell>) : BringRecyclerViewCell<List<BringWalletLoyaltyCardCell>> {

    override fun getCellItem(): List<BringWalletLoyaltyCardCell> = items

    override val viewType: Int
        get() = 19

    override fun areItemsTheSame(other: BringRecyclerViewCell<List<BringWalletLoyaltyCardCell>>): Boolean {
        return (items.size == other.getCellItem().size)
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<List<BringWalletLoyaltyCardCell>>): Boolean {
        // True when every cell of other is also in this list by data-class equality, ignoring
        // order: [a, b] against [b, a] gives true.
        return items.containsAll(other.getCellItem())
    }

    override fun toString(): String {
        return "BringWalletCell"
    }
}
