/*
 * Records a scanner update, replacing the scanning state, code and barcode type together, but only
 * while the scanner screen is showing.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.ui.composables.add.ScanningState

internal class ScanStateChangedReducer(
    val state: ScanningState,
    val code: String?,
    val barcodeType: BringBarcodeType?,
) : BringMviReducer<BringWalletViewState> {
    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        var state = previousState

        if (state is BringWalletViewState.BringWalletScanCardViewState) {
            // Here this.state is the ScanningState property, and the bare name refers to the local
            // view state that shadows it. Null arguments overwrite earlier values.
            state = BringWalletViewState.BringWalletScanCardViewState(
                scanningState = this.state,
                code = code,
                codeType = barcodeType
            )
        }

        return state
    }
}
