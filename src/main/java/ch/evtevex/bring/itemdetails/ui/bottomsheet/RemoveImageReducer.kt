/*
 * Removes the image rows from the cell list, leaving all other state as is.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

internal object RemoveImageReducer : BringItemDetailsReducer {
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    val cells = previousState.cells.filter {
      // 12 is ImageCell's view type, and cells of type 11 are removed as well.
      it.viewType != 12 && it.viewType != 11
    }

    return previousState.copy(cells = cells)
  }
}
