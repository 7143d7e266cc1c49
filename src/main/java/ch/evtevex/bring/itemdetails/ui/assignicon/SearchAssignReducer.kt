package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.core.listcontent.model.BringItem

/**
 * Turns already filtered catalog items into search cells, marking those that match the selected
 * icon key. Blank or whitespace-only text clears the results and ends searching.
 */
class SearchAssignReducer(
    val search: String,
    val filteredCatalogItems: List<BringItem>,
) : BringAssignIconReducer {

  override fun reduce(previousState: BringAssignIconViewState): BringAssignIconViewState {

    val hasSearchText = search.isNotBlank()
    val searchCells = if (search.isNotBlank()) (filteredCatalogItems.map { AssignItemCell(item = it, selected = it.itemId == previousState.selectedIconKey) }) else emptyList()

    return previousState.copy(
        searchCells = searchCells,
        searching = hasSearchText,
        shouldScroll = true,
    )
  }

}
