/*
 * Events for a screen being opened or the orientation changing; only the customize-card case
 * carries data.
 */
package ch.evtevex.bring.wallet.ui.model

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration

sealed class BringWalletScreenOpenEvent {
    object OverviewScreenOpenEvent : BringWalletScreenOpenEvent()
    object ScanCardScreenOpenEvent : BringWalletScreenOpenEvent()
    /**
     * The code may be null, but codeType is required here, while CustomizeCardDestination accepts
     * null for both.
     */
    data class CustomizeCardScreenOpenEvent(val screenMode: CustomizeCardScreenConfiguration, val code: String?, val codeType: BringBarcodeType) :
        BringWalletScreenOpenEvent()

    object OrientationChangedEvent : BringWalletScreenOpenEvent()
}
