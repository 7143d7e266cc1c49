/*
 * Opens the card customization form from the constructor arguments and ignores whatever state came
 * before.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration
import ch.evtevex.bring.wallet.ui.composables.customise.cardAppearanceList

/**
 * Here showOnMain defaults to true, unlike the false default on the view state. The default
 * appearance indexes cardAppearanceList, so that list must not be empty or construction throws.
 */
internal class InitCustomizeCardReducer(
    val mode: CustomizeCardScreenConfiguration,
    val code: String?,
    val codeType: BringBarcodeType,
    val name: String = "",
    val cardAppearance: WalletCardAppearance = cardAppearanceList[0],
    val showOnMain: Boolean = true
) : BringMviReducer<BringWalletViewState> {

    override fun reduce(previousState: BringWalletViewState): BringWalletViewState {
        // The cell list is built by BringWalletReducer for the given mode. A null code becomes the
        // empty string, so the form field never receives null.
        return BringWalletViewState.BringWalletCustomizeCardViewState(
            items = BringWalletReducer.getCustomizeWalletItemCells(mode),
            mode = mode,
            nameOnScreenStart = name,
            codeOnScreenStart = code ?: "",
            codeType = codeType,
            cardAppearance = cardAppearance,
            showOnMain = showOnMain
        )
    }
}
