package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration
import ch.evtevex.bring.wallet.ui.composables.customise.cardAppearanceList

internal class InitCustomizeVoucherReducer(
    val mode: CustomizeCardScreenConfiguration,
    val voucher: BringVoucher
) : BringMviReducer<BringWalletViewState> {

    /**
     * The previous state is ignored. The voucher supplies name, code, codeType and showOnMain, and
     * the appearance is always the first list entry.
     */
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        return BringWalletViewState.BringWalletCustomizeCardViewState(
            items = BringWalletReducer.getCustomizeWalletItemCells(mode),
            mode = mode,
            nameOnScreenStart = voucher.name,
            codeOnScreenStart = voucher.code,
            codeType = voucher.codeType,
            cardAppearance = cardAppearanceList[0],
            showOnMain = voucher.showOnMain
        )
    }
}
