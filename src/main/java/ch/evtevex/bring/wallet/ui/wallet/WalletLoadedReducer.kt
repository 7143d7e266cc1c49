/*
 * Turns one loaded wallet into the whole screen state, ignoring the previous state apart from its
 * type check. Cells are built in order: a loyalty-card section or an empty state first, then a
 * voucher section only if vouchers exist.
 */
package ch.evtevex.bring.wallet.ui.wallet

import ch.evtevex.bring.R
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringEmptyStateCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.ui.BringWalletLoyaltyCardCell
import ch.evtevex.bring.wallet.common.ui.BringWalletVoucherCell
import ch.evtevex.bring.wallet.common.ui.WalletViewType.ADD_LOYALTY_CARD
import ch.evtevex.bring.wallet.common.ui.WalletViewType.TITLE

class WalletLoadedReducer(val wallet: BringWallet) : BringMviReducer {

    override fun reduce(previousState: Any): Any {
        // The cast throws ClassCastException if the state is not a BringWalletViewState, and its
        // values are never read.
        previousState as BringWalletViewState

        val hasAtLeastOneLoyaltyCard = wallet.loyaltyCards.isNotEmpty()
        val hasAtLeastOneVoucher = wallet.vouchers.isNotEmpty()

        val viewCells = ArrayList<BringRecyclerViewCell>()

        // For example, 2 cards and no vouchers give 4 cells: the cards title, 2 card cells and the
        // add-card button.
        if (hasAtLeastOneLoyaltyCard) {
            viewCells += TextResourceCell(TITLE, R.string.WALLET_SECTION_CARDS)

            viewCells += wallet.loyaltyCards.map { BringWalletLoyaltyCardCell(it) }

            viewCells += TextResourceCell(ADD_LOYALTY_CARD, R.string.WALLET_ADD_CARD_BUTTON)
        } else if (hasAtLeastOneVoucher) {
            // With no cards but some vouchers, the cards title stays, followed by the
            // add-first-card button. For example, 0 cards and 2 vouchers give 5 cells: the cards
            // title, the button, the vouchers title and 2 voucher cells.
            viewCells += TextResourceCell(TITLE, R.string.WALLET_SECTION_CARDS)

            viewCells += TextResourceCell(ADD_LOYALTY_CARD, R.string.WALLET_EMPTY_ADD_FIRST_CARD_BUTTON)
        } else {
            // An empty wallet yields just 2 cells: the empty state and the add-first-card button.
            viewCells.addAll(listOf(
                    BringEmptyStateCell(3),
                    TextResourceCell(ADD_LOYALTY_CARD, R.string.WALLET_EMPTY_ADD_FIRST_CARD_BUTTON)
            ))
        }

        if (hasAtLeastOneVoucher) {
            viewCells += TextResourceCell(TITLE, R.string.WALLET_SECTION_VOUCHERS)
            viewCells += wallet.vouchers.map { voucher -> BringWalletVoucherCell(voucher) }
        }

        return BringWalletViewState(wallet = wallet, cells = viewCells)
    }
}
