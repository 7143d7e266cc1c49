/*
 * Reducer for the item search bottom sheet being opened or closed, turning the previous view state
 * into the next one. Closing clears every shown section, asks for the search text to be cleared
 * and marks the sheet EMPTY_SHEET. Opening rebuilds the state through getUpdatedViewState from the
 * pantry predictions, recommended section, list content, list style and purchase conditions toggle
 * carried by this event.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.search.front.model.BottomSheetState
import ch.evtevex.bring.search.front.model.SearchViewState

class BottomSheetStateChanged(
   val pantryPredictions : List<BringItem>,
   val recommendedSection: BringRecommendedSectionInSearch,
   val listContent: BringListContent,
   val bottomSheetState: BottomSheetState,
   val listStyle: BringListStyle,
   val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
): BringItemSearchReducer {
   override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
      // An EMPTY_SHEET left by an earlier close becomes EMPTY_SEARCH_RESULT, so reopening lifts
      // that marker and later empty results are handled again; any other state passes through
      // unchanged.
      val searchViewState = previousState.searchViewState
         .let { if(it ==SearchViewState.EMPTY_SHEET) SearchViewState.EMPTY_SEARCH_RESULT else it }

      // CLOSED sets EMPTY_SHEET, which BringEmptySearchResultReducer checks to ignore later
      // empty results.
      return when(bottomSheetState) {
         // collapsing the sheet drops all shown content
         BottomSheetState.CLOSED -> previousState.copy(
            cells = emptyList(),
            pantryPredictions = emptyList(),
            recommendedSection = BringRecommendedSectionInSearch(),
            complementaryProducts = emptyList(),
            suggestedProducts = emptyList(),
            suggestedSpecs = emptyList(),
            flavours = emptyList(),
            selectedItem = null,
            selectedItemForSuggestions = null,
            matchingDiscounts = BringMatchingDiscounts(),
            clearSearchText = true,
            searchViewState = SearchViewState.EMPTY_SHEET,
         )

         // The searchViewState computed above is only used here, since the CLOSED branch always
         // sets EMPTY_SHEET.
         BottomSheetState.OPEN -> previousState.getUpdatedViewState(
            pantryPredictions = pantryPredictions,
            recommendedSection = recommendedSection,
            searchViewState = searchViewState,
            itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
            listContent = listContent,
            listStyle = listStyle,
         )
      }
   }
}
