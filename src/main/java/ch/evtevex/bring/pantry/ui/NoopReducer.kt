/*
 * Returns the previous state unchanged, for events that need no update.
 */
package ch.evtevex.bring.pantry.ui

object NoopReducer : PantryStateReducers {
  override fun reduce(previousState: BringPantryViewState): BringPantryViewState = previousState
}
