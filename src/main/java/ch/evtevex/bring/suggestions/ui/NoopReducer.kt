/*
 * Reducer that returns the previous state instance unchanged.
 */
package ch.evtevex.bring.suggestions.ui

object NoopReducer : PantryStateReducers {
	override fun reduce(previousState: BringPantryViewState): BringPantryViewState = previousState
}
