/*
 * Clears the screen's dialog by passing NoDialog to copyCommon on whatever state it receives.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

object DismissToastReducer : BringListActivitystreamReducer {

    override fun reduce(oldState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        return oldState.copyCommon(BringDialog.NoDialog)
    }
}
