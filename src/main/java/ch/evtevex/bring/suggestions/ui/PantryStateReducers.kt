package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.base.activities.base.BringMviReducer

/**
 * This fixes the reducer state type to BringPantryViewState.
 */
interface PantryStateReducers : BringMviReducer<BringPantryViewState>
