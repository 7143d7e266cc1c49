/*
 * Returns the given state as is, so applying this reducer leaves the home view unchanged.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

object HomeNoopReducer : BringMviReducer<BringHomeViewState> {
    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        return previousState
    }
}
