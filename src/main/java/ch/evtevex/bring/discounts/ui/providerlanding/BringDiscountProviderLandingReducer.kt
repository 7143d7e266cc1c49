/*
 * Declares the landing screen's reducer type and a helper that picks the cells for the selected
 * tab, adding an empty-state cell when that tab shows nothing.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringDiscountProviderLandingReducer : BringMviReducer<BringDiscountProviderLandingViewState> {

   companion object {

      @JvmStatic
      fun getCellsForRendering(
         selectedDiscountType: SelectedDiscountType?,
         currentDiscountCells: List<BringRecyclerViewCell>,
         upcomingDiscountCells: List<BringRecyclerViewCell>
      ): List<BringRecyclerViewCell> {
         // Null, or any type other than CURRENT_DISCOUNTS, falls back to the upcoming cells.
         val discountCells: List<BringRecyclerViewCell> =
            if (selectedDiscountType == SelectedDiscountType.CURRENT_DISCOUNTS) currentDiscountCells else upcomingDiscountCells
         // && binds before ||. An empty list gives [empty cell], and a list holding only an
         // activator cell gives [activator, empty cell]. Any other list is returned unchanged.
         return if (discountCells.isEmpty() || discountCells.size == 1 && discountCells[0] is BringDiscountStoreFinderActivatorCell) {
            discountCells + BringEmptyProviderLandingCell()
         } else
            discountCells
      }
   }

}
