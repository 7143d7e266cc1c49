/*
 * Reducer that ignores the previous state and always returns the Error state.
 */
package ch.evtevex.bring.pantry.ui

object ErrorReducer : PantryStateReducers {

    override fun reduce(previousState: BringPantryViewState): BringPantryViewState {
        return BringPantryViewState.Error
    }
}
