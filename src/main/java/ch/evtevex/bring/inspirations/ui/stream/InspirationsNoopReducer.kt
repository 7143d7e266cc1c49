package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Leaves the state unchanged, for events that need no update.
 */
object InspirationsNoopReducer : BringMviReducer<BringInspirationStreamViewState> {
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        return previousState
    }

}
