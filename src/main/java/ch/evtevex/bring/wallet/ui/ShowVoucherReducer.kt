/*
 * Opens the detail dialog for one voucher by copying the overview state with the dialog flag set
 * and the voucher as the item to show.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringVoucher

class ShowVoucherReducer(val voucher: BringVoucher) : BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        if (previousState is BringWalletViewState.BringWalletOverviewViewState) {
            return previousState.copy(
                    showWalletItemDetailDialog = true,
                    walletItemToShow = BringWalletItem.Voucher(voucher)
            )
        }
        // Any non-overview state is returned as is.
        return previousState
    }
}
