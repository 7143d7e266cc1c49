/*
 * Marks the tapped section chip as selected and asks the list to scroll to that section's
 * position.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

internal class NavigateToSelectedSectionReducer(private val scrollToSectionEvent: ScrollToSection) : BringDiscountProviderLandingReducer {
   override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState {
      val scrollToPosition = scrollToSectionEvent.scrollToPosition
      val sectionName = scrollToSectionEvent.sectionName
      // If no cell has this name, indexOfFirst gives -1, and the map below leaves every chip
      // unselected.
      val selectedIndex = previousState.scrollToSectionCells.indexOfFirst { it.sectionName == sectionName }
      val newSectionCells = previousState.scrollToSectionCells.map { it.copy(isSelected = it.sectionName == sectionName) }
      // Sets both the list auto-scroll target and the chip row scroll target in one state update.
      return previousState.copy(scrollToSectionCells = newSectionCells, autoScrollToCellPosition = scrollToPosition, scrollToChipCellPosition = selectedIndex)
   }
}
