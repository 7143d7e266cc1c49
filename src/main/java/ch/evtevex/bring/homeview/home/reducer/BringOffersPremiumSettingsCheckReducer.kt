/*
 * Removes the offers section from the home view state whenever it is present, and otherwise
 * returns the previous state object unchanged. It takes no input and depends on nothing else.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

class BringOffersPremiumSettingsCheckReducer : BringMviReducer<BringHomeViewState> {
    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        // remove offers if currently displayed
        if (previousState.cellsHolder.popularBrochures != null) {
            return previousState.copy(
                    cellsHolder = previousState.cellsHolder.copy(
                            popularBrochures = null
                    )
            )
        }

        return previousState
    }
}
