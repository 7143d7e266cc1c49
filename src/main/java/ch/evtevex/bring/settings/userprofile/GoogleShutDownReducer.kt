/*
 * Removes every GoogleHomeShutdownCell from the profile state's cells, keeping their order and all
 * other fields of the previous state.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object GoogleShutDownReducer : BringMviReducer<BringProfilePictureViewState> {
  override fun reduce(
    previousState: BringProfilePictureViewState
  ): BringProfilePictureViewState {
    return previousState.copy(cells = previousState.cells.filterNot { it is GoogleHomeShutdownCell })
  }
}
