/*
 * Reducer that ignores the previous state and always yields a new Error.
 */
package ch.evtevex.bring.suggestions.ui

object ErrorReducer : PantryStateReducers {
	override fun reduce(previousState: BringPantryViewState): BringPantryViewState = Error()
}
