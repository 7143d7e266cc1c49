/*
 * Filters the shown brochures by the selected industry. It strips every brochure cell from the
 * current list, updates the filter title cell with the new selection, and inserts the matching
 * cells from the full brochure list right after that title. A null industry shows all brochures.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.bringoffers.ui.model.BringShowIndustryFilterBrochures
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.offers.ui.BrochureCell

data class OffersFrontUpdateBrochureReducer(val selectedIndustry: Industry?) : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState {
      val previousCells = previousState.cells
      val allBrochureCells = previousState.allBrochureCells

      // The title cell keeps its list title, and a null filterBrochures stays null.
      val vClean = previousCells.mapNotNull {
         when (it) {
            is BringBrochureListIndustryFilterTitleCell -> BringBrochureListIndustryFilterTitleCell(
                  it.filterBrochures?.let { filterBrochures ->
                     BringShowIndustryFilterBrochures(filterBrochures.sortedIndustryList, selectedIndustry)
                  },
                  listTitle = it.listTitle
            )
            is BrochureCell                             -> null
            else                                        -> it
         }
      }

      // Matching compares industry titles, so brochures without an industry never match a non-null
      // selection. Each kept brochure maps back to the first cell holding an equal brochure, so
      // duplicate brochures repeat that cell.
      val filteredBrochures = allBrochureCells
            .map { it.brochure }
            .let { brochures ->
               selectedIndustry?.run { brochures.filter { it.industry?.title == selectedIndustry.title } } ?: brochures
            }.mapNotNull { brochure ->
               allBrochureCells.first { it.brochure == brochure }
            }

      return previousState.copy(
            cells = vClean.toMutableList().apply {
               // brochures go right after the filter title; without a title cell none are shown
               val titleIndex = indexOfFirst { it is BringBrochureListIndustryFilterTitleCell }
               // Example: for cells [title, X], the title index is 0, so the brochures go in at
               // index 1, before X.
               if (titleIndex != -1) {
                  addAll(titleIndex + 1, filteredBrochures)
               }
            },
            selectedIndustry = selectedIndustry
      )
   }
}
