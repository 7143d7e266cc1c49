package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

object DisableWalletReducer : BringMviReducer<BringHomeViewState> {
    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val state = previousState
        // A null wallet removes that section. All other cells stay unchanged.
        return state.copy(cellsHolder = state.cellsHolder.copy(wallet = null))
    }
}
