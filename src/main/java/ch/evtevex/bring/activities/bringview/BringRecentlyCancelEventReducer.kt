/*
 * Leaves recently edit mode: editing, counter and selection are cleared with -1 as the count reset
 * value, the recently cell is rebuilt at the current column count, and the pending view event is
 * dropped.
 */
package ch.evtevex.bring.activities.bringview

internal object BringRecentlyCancelEventReducer : BringViewStateReducer {

  override fun reduce(previousState: BringViewState): BringViewState {
    val recentlySection = previousState.recentlySection.copy(
        editing = false,
        counterEnabled = false,
        selectedItemsToDelete = emptySet(),
        itemsToDeleteCount = -1
    )

    return previousState.copy(
        recentlySection = recentlySection,
        viewEvent = null,
        mainViewCellHolder = previousState.mainViewCellHolder.copy(
            recentlySectionCell = getRecentlySectionCellHolder(
                recentlySection,
                previousState.columnCount))
    )
  }
}
