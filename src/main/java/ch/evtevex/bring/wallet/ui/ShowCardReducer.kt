/*
 * Opens the detail dialog for one loyalty card by copying the overview state with the dialog flag
 * set and the card as the item to show.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

class ShowCardReducer(val loyaltyCard: BringLoyaltyCard) : BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        if (previousState is BringWalletViewState.BringWalletOverviewViewState) {
            return previousState.copy(
                    showWalletItemDetailDialog = true,
                    walletItemToShow = BringWalletItem.LoyaltyCard(loyaltyCard)
            )
        }
        // Other states pass through unchanged.
        return previousState
    }
}
