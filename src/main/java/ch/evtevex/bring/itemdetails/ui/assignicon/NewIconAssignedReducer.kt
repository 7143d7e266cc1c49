/*
 * Produces the next view state after the user picks an item's icon. It re-marks the selection in
 * both the catalog and the search cells, and stores the picked itemId as the selected icon key. It
 * also turns scrolling off. The selected name follows the picked item only when the state has a
 * current item; otherwise the earlier name is kept.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

class NewIconAssignedReducer(val selectedBringItem: BringItem) : BringAssignIconReducer {

  override fun reduce(previousState: BringAssignIconViewState): BringAssignIconViewState {

    val currentBringItem = previousState.currentBringItem

    val selectedName = when {
      currentBringItem == null -> previousState.selectedName
      else -> selectedBringItem.name
    }

    return previousState.copy(
        catalogCells = previousState.catalogCells.mapSelectedState(),
        searchCells = previousState.searchCells.mapSelectedState(),
        selectedIconKey = selectedBringItem.itemId,
        selectedName = selectedName,
        shouldScroll = false,
    )
  }


  /**
   * Each AssignItemCell is rebuilt with selected set only if its key equals the picked itemId,
   * which leaves at most that match flagged. Section and footer cells pass through untouched.
   */
  fun List<BringRecyclerViewCell>.mapSelectedState(): List<BringRecyclerViewCell> {
    return map {
      if (it is AssignItemCell) {
        val selected = it.key == selectedBringItem.itemId
        AssignItemCell(it.item, selected)
      } else {
        it
      }
    }
  }

}
