/*
 * Sets the photo loading flag on the image and settings rows of the current cells.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

internal class LoadingImageReducer(
  private val loading: Boolean,
) : BringItemDetailsReducer {
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    // The order and count of cells stay the same: only ImageCell and SettingsActionCell are
    // copied, and other cells are reused as they are.
    val cells = previousState.cells.map { cell ->
      when (cell) {
        is ImageCell -> {
          cell.copy(loading = loading)
        }

        is SettingsActionCell -> {
          cell.copy(isLoadingPhoto = loading)
        }

        else -> cell
      }
    }

    return previousState.copy(cells = cells)
  }
}
