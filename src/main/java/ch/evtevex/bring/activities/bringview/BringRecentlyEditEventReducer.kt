/*
 * Toggles edit mode of the recently section. Both branches clear the counter and selection and set
 * the count to -1, so only the editing flag differs and edit mode always starts with nothing
 * selected. The recently cell is then rebuilt at the current column count and the pending view
 * event is dropped.
 */
package ch.evtevex.bring.activities.bringview

internal object BringRecentlyEditEventReducer : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    val recentlySection = previousState.recentlySection

    val updatedRecentlySection = if (recentlySection.editing) {
      recentlySection.copy(
          editing = false,
          counterEnabled = false,
          selectedItemsToDelete = emptySet(),
          itemsToDeleteCount = -1
      )
    } else {
      recentlySection.copy(
          editing = true,
          counterEnabled = false,
          selectedItemsToDelete = emptySet(),
          itemsToDeleteCount = -1
      )
    }

    return previousState.copy(
        recentlySection = updatedRecentlySection,
        viewEvent = null,
        mainViewCellHolder = previousState.mainViewCellHolder.copy(
            recentlySectionCell = getRecentlySectionCellHolder(
                updatedRecentlySection,
                previousState.columnCount))
    )
  }
}
