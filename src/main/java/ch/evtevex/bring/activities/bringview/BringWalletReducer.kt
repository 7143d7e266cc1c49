/*
 * Applies a loaded wallet to the view state: keeps only loyalty cards flagged to show on main,
 * decides whether the section is open, and rebuilds the wallet cells through getWalletCellHolder
 * from that result.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.wallet.model.BringWallet
import ch.evtevex.bring.wallet.ui.onmain.BringWalletSection

class BringWalletReducer(private val wallet: BringWallet) : BringViewStateReducer {
    override fun reduce(viewState: BringViewState): BringViewState {
        val onMainLoyaltyCards = wallet.loyaltyCards.filter { it.showOnMain }

        // The section opens when cards appear on main while none were shown before
        val isOpen = when {
            wallet.loyaltyCards.isEmpty() -> false
            // Cards already on main, or none on main now, keep the previous open flag; with no
            // previous wallet this branch is reached only when none are on main, so it yields
            // false.
            viewState.wallet?.section?.loyaltyCardsOnMain?.isEmpty() == false || onMainLoyaltyCards.isEmpty() ->
                    viewState.wallet?.isOpen
                            ?: onMainLoyaltyCards.isNotEmpty()
            else -> true
        }
        val viewStateWalletSectionState = BringViewWalletSectionState(
            BringWalletSection(loyaltyCardsOnMain = onMainLoyaltyCards),
            isOpen
        )

        return viewState.copy(
            wallet = viewStateWalletSectionState,
            mainViewCellHolder = viewState.mainViewCellHolder.copy(
                wallet = getWalletCellHolder(
                    viewStateWalletSectionState
                )
            )
        )
    }
}
