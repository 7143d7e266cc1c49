package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.search.front.model.BottomSheetState
import ch.evtevex.bring.search.front.model.SearchViewState

/**
 * Handles sheet toggles: collapsing wipes all content, and expanding rebuilds the view from the
 * supplied data.
 */
class BottomSheetStateChanged(
   val pantryPredictions : List<BringItem>,
   val recommendedSection: BringRecommendedSectionInSearch,
   val listContent: BringListContent,
   val bottomSheetState: BottomSheetState,
   val listStyle: BringListStyle,
   val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
): BringItemSearchReducer {
   override fun reduce(previousState: Any): Any {
      // Throws ClassCastException for any other state type.
      previousState as BringItemSearchViewState
      // EMPTY_SHEET marks only a collapsed sheet. On expand it becomes EMPTY_SEARCH_RESULT, so the
      // reopened sheet is not treated as collapsed.
      val searchViewState = previousState.searchViewState
         .let { if(it ==SearchViewState.EMPTY_SHEET) SearchViewState.EMPTY_SEARCH_RESULT else it }

      // COLLAPSED sets EMPTY_SHEET, which BringEmptySearchResultReducer checks to ignore later
      // empty results.
      return when(bottomSheetState) {
         // collapsing the sheet drops all shown content
         BottomSheetState.COLLAPSED -> previousState.copy(
            inputFieldItems = emptyList(),
            pantryPredictions = emptyList(),
            searchResults = emptyList(),
            recentlyUsedItems = emptyList(),
            specifications = emptyList(),
            recommendedSection = null,
            selectedItem = null,
            matchingDiscounts = BringMatchingDiscounts(),
            forceClearSearchText = true,
            searchViewState = SearchViewState.EMPTY_SHEET,
         )

         BottomSheetState.EXPANDED -> previousState.getUpdatedViewState(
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
