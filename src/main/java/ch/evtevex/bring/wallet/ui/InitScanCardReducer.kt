/*
 * Moves to the scanner screen in the scanning state, with no code or barcode type, whatever the
 * previous state was.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.ui.composables.add.ScanningState

internal object InitScanCardReducer : BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        return BringWalletViewState.BringWalletScanCardViewState(
            scanningState = ScanningState.SCANNING,
            code = null,
            codeType = null
        )
    }
}
