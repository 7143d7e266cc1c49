/*
 * Replaces any previous state with the offline state holding one offline cell.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.recyclerview.cells.BringOfflineStateCell

object OfflineReducer : PantryStateReducers {
  override fun reduce(previousState: BringPantryViewState): BringPantryViewState =
    BringPantryViewState.Offline(listOf(BringOfflineStateCell()))
}
