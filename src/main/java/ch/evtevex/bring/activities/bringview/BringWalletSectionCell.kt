/*
 * Wraps a wallet section state as a recycler cell with view type 18. Two cells count as the same
 * item when their sections have equal keys, and as having the same contents only when their whole
 * states are equal by equals.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class BringWalletSectionCell(
    private val walletSectionState: BringViewWalletSectionState
) : BringRecyclerViewCell<BringViewWalletSectionState> {

    override val cellItem: BringViewWalletSectionState
        get() = walletSectionState

    override fun areItemsTheSame(otherCell: BringRecyclerViewCell<BringViewWalletSectionState>): Boolean {
        return walletSectionState.section.key == otherCell.cellItem.section.key
    }

    override fun contentsTheSame(otherCell: BringRecyclerViewCell<BringViewWalletSectionState>): Boolean {
        return walletSectionState == otherCell.cellItem
    }

    override val viewType: Int
        get() = 18

    override fun toString(): String = "BringWalletSectionCell"
}
