/*
 * Builds the loaded view state of the inspiration stream from a fetched stream and the previous
 * state. The constructor splits the stream's filters once into regular and special lists. reduce
 * then picks the active regular filter and turns regular filters into selectable chip cells and
 * special ones into promoted cells. It puts a promoted section before the entry cells only while
 * the selection equals the base filter tags, then works out the stream scroll position.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.model.BringInspirationStreamFilter
import ch.evtevex.bring.inspirations.ui.common.FilterViewType
import ch.evtevex.bring.inspirations.ui.common.InspirationEntryCell
import ch.evtevex.bring.inspirations.ui.common.InspirationStreamFilterCell
import ch.evtevex.bring.inspirations.ui.common.InspirationViewType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import timber.log.Timber

class InspirationStreamWithFiltersLoadedReducer(val inspirationStream: BringInspirationStream, val activeFilterId: String?,
                                                val scrollToContentId: String?) : BringInspirationStreamReducer {

    /**
     * Filled once in init in the stream's filter order. Only these filters can become the active
     * filter and be shown as chips.
     */
    val notSpecialFilters = ArrayList<BringInspirationStreamFilter>()
    /**
     * Special filters are always rendered unselected, as promoted cells.
     */
    val specialFilters = ArrayList<BringInspirationStreamFilter>()

    init {
        for (filter in inspirationStream.filters) {
            if (!filter.isSpecial) {
                notSpecialFilters.add(filter)
            }
        }

        for (filter in inspirationStream.filters) {
            if (filter.isSpecial) {
                specialFilters.add(filter)
            }
        }
    }

    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        val state = previousState

        //calculate selection
        val activeFilter = if (activeFilterId != null) {
            notSpecialFilters.firstOrNull { activeFilterId == it.id }
        } else if (state.selectedFilters.isNotEmpty()) {
            notSpecialFilters.firstOrNull { it.tags == state.selectedFilters }
        } else {
            notSpecialFilters.firstOrNull()
        }

        // This is -1 when nothing matched. For example, an active third regular filter gives 2,
        // which is stored as both the selected index and the chip scroll position.
        val scrollPositionFilters = if (activeFilter == null) -1 else notSpecialFilters.indexOf(activeFilter)
        // With no matching filter, the previously selected tags are kept as the selection.
        val activeFilters = activeFilter?.tags ?: state.selectedFilters
        Timber.d("scrollPositionFilters: $scrollPositionFilters")

        val filters = notSpecialFilters.map {
            InspirationStreamFilterCell(it.id, it.name, it.tags, activeFilter == it,
                    it.backgroundColor, it.foregroundColor, it.imageUrl, it.contentOrigin, it.campaign, FilterViewType.CHIP, it.tracking)
        }

        val promotedFilters = specialFilters.map {
            InspirationStreamFilterCell(it.id, it.name, it.tags, false,
                    it.backgroundColor, it.foregroundColor, it.imageUrl, it.contentOrigin, it.campaign, FilterViewType.PROMOTED, it.tracking)
        }

        // The base tags come from the first regular filter whose tags include "all", otherwise
        // from the first regular filter, otherwise an empty list. They are compared with the
        // selection by list equality below.
        val baseFilterTags = notSpecialFilters.firstOrNull { it.tags.contains("all") }
                ?.tags
                ?: notSpecialFilters.firstOrNull()?.tags
                ?: emptyList()

        // Promoted filters lead the stream only while the base filter is active.
        val entryCells = inspirationStream.content.mapStreamCells().updateBackToTopCellIfNeeded()
        val streamCells: List<BringRecyclerViewCell> = buildList {
            // If both lists are empty and no promoted filters exist, nothing is added.
            if (activeFilters == baseFilterTags && promotedFilters.isNotEmpty()) {
                add(TextResourceCell(InspirationViewType.SECTION_TITLE, R.string.INSPIRATIONS_STREAM_PROMOTED_FILTER_TITLE))
                add(BringBasicHorizontalListCell("promoted-filters", promotedFilters, InspirationViewType.PROMOTED_FILTER))
            }
            addAll(entryCells)
        }

        // Given a content id, the position is its index among entry cells in streamCells, counting
        // the two promoted rows when they are shown. It is -1 if no entry has that id. Otherwise
        // the previous stream position is kept.
        val scrollPositionStream = if (scrollToContentId.isNotNullOrBlank()) {
            streamCells.indexOfFirst { it is InspirationEntryCell && it.uuid == scrollToContentId }
        } else {
            state.scrollPositionStream
        }
        Timber.d("scrollPositionStream: $scrollPositionStream")

        // Clears refreshing so a finished load always ends the refresh state.
        return state.copy(filterCells = filters,
                promotedFilterCells = promotedFilters,
                selectedFilters = activeFilters,
                allFilterTags = baseFilterTags,
                streamCells = streamCells,
                totalEntries = inspirationStream.total,
                selectedFilterIndex = scrollPositionFilters,
                scrollPositionOfSelectedFilter = scrollPositionFilters,
                scrollPositionStream = scrollPositionStream,
                refreshing = false,
                loadedEntries = inspirationStream.count)
    }
}
