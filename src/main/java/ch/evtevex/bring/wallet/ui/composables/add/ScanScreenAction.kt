/*
 * Lists the three button actions the scan screen reports. Only Continue carries data: the scanned
 * code and its barcode type, either of which may be null.
 */
package ch.evtevex.bring.wallet.ui.composables.add

import ch.evtevex.bring.wallet.common.model.BringBarcodeType

sealed class ScanScreenAction {
    data class Continue(val code: String?, val codeType: BringBarcodeType?) : ScanScreenAction()
    data object ReScan : ScanScreenAction()
    data object ManualEntry : ScanScreenAction()
}
