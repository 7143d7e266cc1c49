/*
 * Produces the list appearance state after the user picks a new list style.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviReducer

class ListStyleSelectedReducer(val styleSelected: BringListStyle) : BringMviReducer<BringListAppearanceViewState> {
    override fun reduce(previousState: BringListAppearanceViewState): BringListAppearanceViewState {
        // An unchanged style returns the same instance; otherwise copy replaces only
        // currentListStyle, for example turning a GRID state into LIST.
        return if (previousState.currentListStyle != styleSelected) {
            previousState.copy(currentListStyle = styleSelected)
        } else {
            previousState
        }
    }
}
