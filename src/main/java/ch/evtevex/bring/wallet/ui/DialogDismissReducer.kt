/*
 * Closes the item detail dialog by clearing both its flag and the item shown.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer

object DialogDismissReducer : BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        // Only the overview carries a dialog, so the other states come back as the same instance.
        return if (previousState is BringWalletViewState.BringWalletOverviewViewState) {
            previousState.copy(showWalletItemDetailDialog = false, walletItemToShow = null)
        }
        else previousState
    }
}
