/*
 * Rebuilds the overview from a wallet, deriving its mode from the screen being left. The mode is
 * chosen first and then decides which cells BringWalletReducer builds.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringWallet

internal class InitOverviewReducer(val wallet: BringWallet) : BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {

        val mode = when (previousState) {
            // the first two customize configurations return to the plain view,
            // the other two return to their edit mode while items of that kind remain
            is BringWalletViewState.BringWalletCustomizeCardViewState -> when (previousState.mode.ordinal) {
                // Matching on ordinal ties this mapping to the declaration order of
                // CustomizeCardScreenConfiguration, and any ordinal above 3 throws. For example,
                // leaving a form of ordinal 3 with an empty voucher list gives View.
                0, 1 -> OverviewMode.View
                2 -> {
                    if (wallet.loyaltyCards.isEmpty()) OverviewMode.View
                    else OverviewMode.LoyaltyCardEdit
                }
                3 -> {
                    if (wallet.vouchers.isEmpty()) OverviewMode.View
                    else OverviewMode.VoucherEdit
                }
                else -> throw NoWhenBranchMatchedException()
            }

            is BringWalletViewState.BringWalletOverviewViewState -> previousState.overviewMode
            is BringWalletViewState.BringWalletScanCardViewState -> OverviewMode.View
        }

        // No dialog arguments are passed, so the dialog comes back closed even if the previous
        // overview had it open.
        return BringWalletViewState.BringWalletOverviewViewState(
                items = BringWalletReducer.getWalletOverviewCells(wallet, mode),
                overviewMode = mode
        )
    }
}
