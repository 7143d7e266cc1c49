/*
 * Reducer for a search with no result: unless the sheet has been closed, it moves the state to
 * EMPTY_SEARCH_RESULT through getUpdatedViewState, passing forceClearSearchText as the clear-text
 * flag.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.search.front.model.SearchViewState

internal class BringEmptySearchResultReducer(
   val forceClearSearchText: Boolean,
   val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {

   override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {

      // An EMPTY_SHEET state is returned as is, keeping the closed sheet's cleared content.
      return if (previousState.searchViewState != SearchViewState.EMPTY_SHEET) {
         previousState.getUpdatedViewState(
            searchViewState = SearchViewState.EMPTY_SEARCH_RESULT,
            clearSearchText = forceClearSearchText,
            itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
         )
      } else previousState
   }
}
