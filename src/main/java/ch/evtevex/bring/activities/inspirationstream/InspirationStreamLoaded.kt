/*
 * Reducer applied once stream data arrives: it builds filter view models from the loaded filters,
 * taking the active ones from a pending deeplink, from the previous filters, or on first load the
 * first filter, then maps and filters the content into stream cells. Every call clears the
 * deeplink and ends loading. Filter cells and stream items are replaced only when they differ from
 * the previous state.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.template.BringInspirationStream
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamFilter
import ch.evtevex.bring.utils.extensions.toColor

class InspirationStreamLoaded(
	private val inspirationStream: BringInspirationStream,
	private val bringOpenUrlHelper: BringOpenUrlHelper,
	private val config: InspirationStreamConfig) : BringInspirationStreamReducer {

	override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {

		var newState = previousState

		var newSelectedPositionStatic = 0
		var newSelectedPositionInteractive = -1

		// This branch runs only when a deeplink is pending and its filterId names a loaded filter;
		// otherwise the null result falls through to the run block.
		val filters = previousState.deeplinkData?.let { deeplinkData ->

			if (inspirationStream.filters.any { it.id == deeplinkData.filterId }) {

				val filtersWithDeeplink = inspirationStream.filters.mapIndexed { index, filter ->

					val backgroundColor = filter.backgroundColor.toColor(
						default = config.defaultFilterBackgroundColor)
					val foregroundColor = filter.foregroundColor.toColor(
						default = config.defaultFilterForegroundColor)

					// Only filters whose id equals the deeplink filterId are active; with
					// duplicate ids the static selection ends at the last match.
					val isActive = deeplinkData.filterId == filter.id
					if (isActive) newSelectedPositionStatic = index

					InspirationStreamFilterViewModel(
						id = filter.id,
						name = filter.name,
						tag = filter.tags,
						isActive = isActive,
						backgroundColor = backgroundColor,
						foregroundColor = foregroundColor,
						imageUrl = filter.imageUrl)
				}

				newSelectedPositionInteractive = 0

				filtersWithDeeplink
			}
			else null
		} ?: run {

			inspirationStream.filters.mapIndexed { index, filter ->

				val backgroundColor = filter.backgroundColor.toColor(
					default = config.defaultFilterBackgroundColor)
				val foregroundColor = filter.foregroundColor.toColor(
					default = config.defaultFilterForegroundColor)


				// Example: loaded X, Y with previous filters holding Y active give X inactive, Y
				// active and selection 1; with no previous filters X is active and selection is 0.
				// If none is active the selection stays 0.
				val isActive = getInitialFilterActiveState(previousState, index, filter)
				if (isActive) newSelectedPositionStatic = index

				InspirationStreamFilterViewModel(
					id = filter.id,
					name = filter.name,
					tag = filter.tags,
					isActive = isActive,
					backgroundColor = backgroundColor,
					foregroundColor = foregroundColor,
					imageUrl = filter.imageUrl)
			}

		}

		val allActiveNonEmptyTags = getAllActiveNonEmptyTags(filters)

		val streamViewModels = mapToStreamViewModels(inspirationStream.content, bringOpenUrlHelper, config)

		val filteredItems = filterInspirationStreamItems(streamViewModels, allActiveNonEmptyTags)

		// Structural equality of the data-class lists, so reloading identical filters keeps the
		// old cells.
		if (previousState.inspirationStreamFilters != filters) {

			val filterCells = filters.mapTo(ArrayList(filters.size)) {
				InspirationStreamFilterCell(it)
			}

			newState = previousState.copy(inspirationStreamFilters = filters, filterCells = filterCells)
		}

		val streamCells = getInspirationStreamCells(filteredItems,
			previousState.extendedInspirationCardVisible)

		if (previousState.streamCells != streamCells) {

			// The item list is stored only together with changed cells, so when the filtered cells
			// are equal the old unfiltered items are kept.
			newState = newState.copy(allInspirationStreamItems = streamViewModels, streamCells = streamCells)
		}

		return newState.copy(
			selectedFilterStatic = newSelectedPositionStatic,
			selectedFilterInteractive = newSelectedPositionInteractive,
			deeplinkData = null,
			isLoading = false)
	}

	private fun getInitialFilterActiveState(previousState: BringInspirationStreamViewState,
		index: Int,
		filter: BringInspirationStreamFilter): Boolean {

		return if (previousState.inspirationStreamFilters.isEmpty()) {
			index == 0
		}
		else {
			previousState.inspirationStreamFilters.firstOrNull { it.id == filter.id }?.isActive ?: false
		}
	}

}
