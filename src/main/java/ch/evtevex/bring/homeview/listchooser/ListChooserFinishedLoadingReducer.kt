/*
 * Clears the loading flag of the list chooser state. When the flag is already false, it returns
 * the same instance, so no new state object is made.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer

object ListChooserFinishedLoadingReducer : BringMviReducer<BringListChooserViewState> {

    override fun reduce(previousState: BringListChooserViewState): BringListChooserViewState {
        val state = previousState
        return if (!state.isLoading) {
            state
        } else {
            state.copy(isLoading = false)
        }
    }
}
