/*
 * Models the wallet UI as one of three screen states: the overview list, the card customization
 * form and the barcode scanner. Reducers take one of these states and return the next one, and
 * each variant can copy itself.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.ui.composables.add.ScanningState
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration

sealed class BringWalletViewState {
    /**
     * Each variant implements this as its data-class copy() with no arguments. The result is a new
     * instance equal to the receiver, whose properties still point to the same objects, such as
     * the same items list.
     */
    abstract fun copyViewState(): BringWalletViewState

    /**
     * Both dialog fields start closed, as false and null, and DialogDismissReducer resets them
     * together.
     */
    data class BringWalletOverviewViewState(
        val items: List<BringWalletOverviewCell>,
        val overviewMode: OverviewMode,
        val showWalletItemDetailDialog: Boolean = false,
        val walletItemToShow: BringWalletItem? = null
    ) : BringWalletViewState() {
        override fun copyViewState(): BringWalletViewState = copy()
    }

    /**
     * The two OnScreenStart fields hold the values the form opens with, and the code is never null
     * here.
     */
    data class BringWalletCustomizeCardViewState(
        val items: List<BringWalletCustomizeCell>,
        val mode: CustomizeCardScreenConfiguration,
        val nameOnScreenStart: String = "",
        val codeOnScreenStart: String = "",
        val codeType: BringBarcodeType = BringBarcodeType.EAN_13,
        val cardAppearance: WalletCardAppearance,
        val showOnMain: Boolean = false
    ) : BringWalletViewState() {
        override fun copyViewState(): BringWalletViewState = copy()
    }

    /**
     * The code and codeType fields stay null until ScanStateChangedReducer replaces all three
     * fields at once.
     */
    data class BringWalletScanCardViewState(
        val scanningState: ScanningState,
        val code: String?,
        val codeType: BringBarcodeType?
    ) : BringWalletViewState() {
        override fun copyViewState(): BringWalletViewState = copy()
    }

}
