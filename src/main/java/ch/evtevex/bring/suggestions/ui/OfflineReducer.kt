/*
 * Reducer that ignores the previous state and always yields a new Offline.
 */
package ch.evtevex.bring.suggestions.ui

object OfflineReducer : PantryStateReducers {
	override fun reduce(previousState: BringPantryViewState): BringPantryViewState = Offline()
}
