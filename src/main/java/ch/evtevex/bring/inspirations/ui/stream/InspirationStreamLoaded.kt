/*
 * Builds the full stream state from a freshly loaded inspiration stream. The filter position is
 * resolved first, from the deeplink stored by the loading reducer, and it decides which filter
 * view models are active. The non-empty tags of the active filters then select which content items
 * become stream cells. The stream scroll position is looked up among those filtered items, so it
 * is an index into the visible list.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.model.BringInspirationStreamFilter
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment.InspirationStreamDeeplinkData
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import kotlin.math.max

import timber.log.Timber

/**
 * Reducer, which is responsible for state changes when the Inspiration Stream is loaded.
 *
 * It sets the stream content and the filters or filter tabs.
 *
 * In addition, it calculates the scroll positions of the filters and the stream from the deeplink data.
 */
internal class InspirationStreamLoaded(
    private val inspirationStream: BringInspirationStream,
    private val bringOpenUrlHelper: BringOpenUrlHelper,
    private val config: InspirationStreamConfig,
) : BringInspirationStreamReducer {

    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        val deeplinkData = previousState.deeplinkData

        // This must run before the filters are built. A non-negative result makes exactly that one
        // filter index active, while a negative result falls back to the previous or first-start
        // active states.
        val scrollPositionFilters = getScrollPositionFilters(previousState, deeplinkData)

        val filterViewModels = inspirationStream.filters.mapIndexed { index, filter ->
            val backgroundColor = filter.backgroundColor.toColor(config.defaultFilterBackgroundColor)
            val foregroundColor = filter.foregroundColor.toColor(config.defaultFilterForegroundColor)

            InspirationStreamFilterViewModel(
                id = filter.id,
                name = filter.name,
                tag = filter.tags,
                isActive =
                    if (scrollPositionFilters < 0) {
                        // Nothing to restore -> default state
                        getInitialFilterActiveState(previousState, index, filter)
                    } else {
                        // For example, a deeplinked filter at index 2 is true only for index 2,
                        // and every other filter is set inactive.
                        scrollPositionFilters == index
                    },
                backgroundColor = backgroundColor,
                foregroundColor = foregroundColor,
                imageUrl = filter.imageUrl,
            )
        }

        val filterCells = filterViewModels.map(::InspirationStreamFilterCell)
        val currentSearchTags = getAllActiveNonEmptyTags(filterViewModels)

        val streamViewModels = mapToStreamViewModels(
            inspirationStream.content,
            bringOpenUrlHelper,
            config
        )
        val filteredByTags = filterInspirationStreamItems(streamViewModels, currentSearchTags)
        // The position is computed against the filtered list rather than all items, because only
        // the filtered items are turned into cells.
        val backdropPosition = getScrollPositionStream(previousState, deeplinkData, filteredByTags)

        Timber.d("scrollPositionFilters: $scrollPositionFilters")
        Timber.d("scrollPositionStream: $backdropPosition")

        // With deeplinkData cleared, a later load without a new InspirationStreamLoading keeps the
        // stored scroll positions instead of searching again.
        return previousState.copy(
            inspirationStreamFilters = filterViewModels,
            allInspirationStreamItems = streamViewModels,
            filterCells = filterCells,
            streamCells = getInspirationStreamCells(filteredByTags),
            scrollPositionFilters = scrollPositionFilters,
            scrollPositionStream = backdropPosition,
            deeplinkData = null,
            isContentLoading = false,
        )
    }

    private fun getScrollPositionStream(
        previousState: BringInspirationStreamViewState,
        deeplinkData: InspirationStreamDeeplinkData?,
        filteredByTags: List<BringInspirationStreamItemViewModel<Any>>,
    ): Int = previousState.scrollPositionStream.let { scrollPositionStream ->
        if (deeplinkData?.contentId.isNotNullOrBlank()) {
            // This yields the index of the first item whose template uuid or post uuid equals the
            // deeplink contentId. With no match, the previous stream position is kept.
            filteredByTags.withIndex().firstOrNull { indexedValue ->
                when (indexedValue.value.type) {
                    StreamItemType.TEMPLATE -> {
                        (indexedValue.value.item as BringTemplateViewModel).templateUuid
                    }
                    StreamItemType.POST -> {
                        (indexedValue.value.item as BringInspirationPostViewModel).uuid
                    }
                } == deeplinkData?.contentId
            }?.index ?: scrollPositionStream
        } else {
            scrollPositionStream
        }
    }

    /**
     * A filterId takes precedence over a contentId. A filterId returns the index of the filter
     * with that id, and a contentId returns the first filter sharing a tag with that content. If
     * nothing matches, or there are no filters at all, the previous position is returned, which is
     * -1 right after InspirationStreamLoading.
     */
    private fun getScrollPositionFilters(
        previousState: BringInspirationStreamViewState,
        deeplinkData: InspirationStreamDeeplinkData?,
    ): Int {
        val scrollPositionFilters = previousState.scrollPositionFilters
        inspirationStream.filters.forEachIndexed { index, filter ->
            if (deeplinkData?.filterId.isNotNullOrBlank()) {
                if (filter.id == deeplinkData?.filterId) {
                    return index
                }
            } else if (deeplinkData?.contentId.isNotNullOrBlank()) {
                inspirationStream.content.forEach { content ->
                    if (content.identifier == deeplinkData?.contentId) {
                        return inspirationStream.findIndexOfFirstTag(content.filterTags)
                    }
                }
            }
        }
        return scrollPositionFilters
    }

    private fun BringInspirationStream.findIndexOfFirstTag(first: List<String>): Int {
        // indexOfFirst gives -1 when no filter shares a tag with the content; max clamps this to
        // 0, so a known but unmatched content selects the first filter.
        val firstIndexOf = filters.indexOfFirst { it.tags.any(first::contains) }

        return max(0, firstIndexOf)
    }

    private fun getInitialFilterActiveState(
        previousState: BringInspirationStreamViewState,
        index: Int,
        filter: BringInspirationStreamFilter,
    ): Boolean {
        // On first start only index 0 is active. After that, each filter keeps its previous active
        // flag, matched by id, and new ids start inactive.
        return if (previousState.inspirationStreamFilters.isEmpty()) {
            // On first start have the first filter be active
            index == 0
        } else {
            previousState.inspirationStreamFilters.firstOrNull { filter.id == it.id }?.isActive
                ?: false
        }
    }
}
