/*
 * Leaves the list appearance state untouched by returning the instance it was given.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvi.BringMviReducer

object NoopReducer : BringMviReducer<BringListAppearanceViewState> {
    override fun reduce(previousState: BringListAppearanceViewState): BringListAppearanceViewState {
        return previousState
    }
}
