package ch.evtevex.bring.discounts.ui.providerlanding

/**
 * Syncs the selected chip with the list as it scrolls, working from the last visible position.
 */
internal class ScrollToSectionReducer(private val listScrolledEvent: ListScrolledEvent) : BringDiscountProviderLandingReducer {

	override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState {
		return try {
			// assume sections are always sorted
			val firstVisibleScrollSectionCell = previousState.scrollToSectionCells.last {
				it.scrollToPosition < listScrolledEvent.lastVisiblePosition
			}

			val newSelectedSectionName = firstVisibleScrollSectionCell.sectionName
			val newSelectedSectionIndex = previousState.scrollToSectionCells.indexOf(firstVisibleScrollSectionCell)

			// When the chip is already selected, the same state instance is returned, so no update
			// is emitted.
			if (previousState.scrollToChipCellPosition == newSelectedSectionIndex) {
				return previousState
			}

			val newSectionCells: List<BringDiscountsScrollToSectionCell> = previousState.scrollToSectionCells.map {
				it.copy(isSelected = it.sectionName == newSelectedSectionName)
			}

			previousState.copy(
				scrollToSectionCells = newSectionCells,
				scrollToChipCellPosition = newSelectedSectionIndex
			)
		} catch (e: Exception) {
			// last throws when the list is empty or no cell starts before lastVisiblePosition; the
			// state then stays unchanged.
			previousState
		}
	}
}
