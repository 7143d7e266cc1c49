/*
 * Re-emits the current state as a new but equal instance of the same variant.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object RestoreViewStateReducer : BringMviReducer<BringWalletViewState> {

    override fun reduce(previousState: BringWalletViewState): BringWalletViewState = previousState.copyViewState()

}
