/*
 * Events from the scan-card screen: a scanned code together with its barcode type, or a button
 * action.
 */
package ch.evtevex.bring.wallet.ui.model

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.ui.composables.add.ScanScreenAction

sealed class BringScanCardEvent {
    data class ScanEvent(val code: String, val type: BringBarcodeType) : BringScanCardEvent()
    data class ButtonClickedEvent(val action: ScanScreenAction) : BringScanCardEvent()
}
