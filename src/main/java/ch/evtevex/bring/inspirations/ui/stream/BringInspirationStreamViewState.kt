/*
 * Holds the immutable state of the inspiration stream screen, which reducers replace through copy.
 * The defaults describe an empty screen: no selected filter (index -1), scroll positions at zero,
 * no cells, and totalEntries at Int.MAX_VALUE.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.ui.common.InspirationStreamFilterCell

data class BringInspirationStreamViewState(
    val filterCells: List<InspirationStreamFilterCell> = emptyList(),
    val promotedFilterCells: List<BringRecyclerViewCell> = emptyList(),
    val streamCells: List<BringRecyclerViewCell> = emptyList(),
    val selectedFilterIndex: Int = -1,
    val scrollPositionOfSelectedFilter: Int = 0,
    val scrollPositionStream: Int = 0,
    val offline: Boolean = false,
    val totalEntries: Int = Int.MAX_VALUE,
    val loadedEntries: Int = 0,
    val refreshing: Boolean = false,
    val selectedFilters: List<String> = emptyList(),
    val allFilterTags: List<String> = emptyList()
)
