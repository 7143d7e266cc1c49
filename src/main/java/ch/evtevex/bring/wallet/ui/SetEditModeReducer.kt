/*
 * Toggles the overview between plain view and one item kind's edit mode, then rebuilds the cells
 * from the wallet. All other screens pass through unchanged.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringWallet

class SetEditModeReducer(val wallet: BringWallet, val walletItemType: WalletItemType) :
    BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        var state = previousState

        if (state is BringWalletViewState.BringWalletOverviewViewState) {
            // Any edit mode returns to View, even the other kind's. For example, from VoucherEdit
            // a LoyaltyCard request gives View.
            val mode = when (walletItemType) {
                WalletItemType.LoyaltyCard -> if (state.overviewMode == OverviewMode.View) OverviewMode.LoyaltyCardEdit else OverviewMode.View
                WalletItemType.Voucher -> if (state.overviewMode == OverviewMode.View) OverviewMode.VoucherEdit else OverviewMode.View
            }

            state = state.copy(
                items = BringWalletReducer.getWalletOverviewCells(wallet, mode),
                overviewMode = mode
            )
        }

        return state
    }
}
