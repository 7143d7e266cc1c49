/*
 * Reducer for a changed filter: reduceNewFilters gives the changed filter the new active flag and
 * switches off every other active filter, then filter cells are rebuilt if needed, all stream
 * items are refiltered by the active tags, and the changed filter's index becomes the static
 * selection.
 */
package ch.evtevex.bring.activities.inspirationstream

class FiltersChanged(private val newFilterViewModel: InspirationStreamFilterViewModel?) :
	BringInspirationStreamReducer {

	override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {

		var newState = previousState

		val (newInspirationStreamFilters, selectedPosition) = reduceNewFilters(newFilterViewModel,
				previousState.inspirationStreamFilters)

		// A null filter returns the same list instance, so this identity check skips rebuilding
		// unless the filter and cell counts differ.
		if (previousState.inspirationStreamFilters.size != previousState.filterCells.size
			|| previousState.inspirationStreamFilters !== newInspirationStreamFilters) {

			val filterCells = newInspirationStreamFilters.mapTo(ArrayList(newInspirationStreamFilters.size)) {
				InspirationStreamFilterCell(it)
			}

			newState = previousState.copy(
				inspirationStreamFilters = newInspirationStreamFilters,
				filterCells = filterCells
			)
		}

		val allActiveNonEmptyTags = getAllActiveNonEmptyTags(newInspirationStreamFilters)

		val filteredItems = filterInspirationStreamItems(newState.allInspirationStreamItems, allActiveNonEmptyTags)

		val streamCells = getInspirationStreamCells(filteredItems,
			previousState.extendedInspirationCardVisible)

		if (previousState.streamCells != streamCells) {

			newState = newState.copy(streamCells = streamCells)
		}

		// The interactive selection is reset to 0 on every filter change.
		return newState.copy(
			selectedFilterStatic = selectedPosition,
			selectedFilterInteractive = 0
		)
	}

	private fun reduceNewFilters(newFilterViewModel: InspirationStreamFilterViewModel?,
		previousFilterViewModels: List<InspirationStreamFilterViewModel>): Pair<List<InspirationStreamFilterViewModel>, Int> {

		var selectedPosition = -1

		val newViewModels = newFilterViewModel?.let {

			// Example: A active, B, C and a new B with isActive true give A inactive, B active, C
			// and position 1; an unknown id deactivates every filter and leaves -1.
			previousFilterViewModels.mapIndexed { index, filterViewModelDraft ->

				filterViewModelDraft
					.takeIf { model -> model.id == it.id }
					?.copy(isActive = it.isActive)
					?.also { selectedPosition = index }
					?: filterViewModelDraft
					.takeIf { model -> model.isActive }
					?.copy(isActive = false)
					?: filterViewModelDraft
			}
		} ?: previousFilterViewModels

		return Pair(newViewModels, selectedPosition)
	}

}
