/*
 * Maps each scan screen event straight to a reducer of the wallet view state, which is why the
 * interactor applies it with map rather than flatMapSingle. A scanned code becomes a CARD_SCANNED
 * state carrying the code and its type. The Continue and ManualEntry buttons open the customize
 * screen as a side effect and return the no-op reducer. ReScan resets the state to SCANNING with
 * no code, and navigation runs inside apply while the map step is processed.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.ui.composables.add.ScanScreenAction
import ch.evtevex.bring.wallet.ui.composables.add.ScanningState
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration
import ch.evtevex.bring.wallet.ui.model.BringScanCardEvent
import ch.evtevex.bring.wallet.ui.model.NavigationDestination
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class CardScanEventFunction(
    private val interactor: BringWalletInteractor
) : Function<BringScanCardEvent, BringMviReducer<BringWalletViewState>> {

    override fun apply(event: BringScanCardEvent): BringMviReducer<BringWalletViewState> {

        Timber.d("Card scan event: $event")

        return when (event) {

            is BringScanCardEvent.ScanEvent ->
                ScanStateChangedReducer(ScanningState.CARD_SCANNED, event.code, event.type)

            is BringScanCardEvent.ButtonClickedEvent -> {
                when (event.action) {
                    is ScanScreenAction.Continue -> {
                        // Continue carries the scanned code and type, so the customize screen
                        // opens in automatic number mode prefilled with them.
                        interactor.navigator.navigate(
                            NavigationDestination.CustomizeCardDestination(
                                CustomizeCardScreenConfiguration.CreateCardWithAutomaticCardNumberInput,
                                event.action.code,
                                event.action.codeType
                            )
                        )
                        // Navigation is the whole effect here, and the no-op reducer leaves the
                        // view state unchanged.
                        WalletNoOpReducer
                    }

                    ScanScreenAction.ManualEntry -> {
                        // Manual entry opens the customize screen with neither code nor type, so
                        // the user types the number.
                        interactor.navigator.navigate(
                            NavigationDestination.CustomizeCardDestination(
                                CustomizeCardScreenConfiguration.CreateCardWithManualCardNumberInput,
                                null,
                                null
                            )
                        )
                        WalletNoOpReducer
                    }

                    // Code and type go back to null so the scanner starts over from an empty
                    // result.
                    ScanScreenAction.ReScan -> ScanStateChangedReducer(ScanningState.SCANNING, null, null)
                }
            }
        }
    }
}
