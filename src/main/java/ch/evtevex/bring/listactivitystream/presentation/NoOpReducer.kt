/*
 * The received instance itself is returned rather than a copy, so any equality or identity check
 * on the state sees no change.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

/**
 * Default reducer that returns the old state unchanged
 */
object NoOpReducer : BringListActivitystreamReducer {

    override fun reduce(oldState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = oldState
        return oldScreenState
    }
}
