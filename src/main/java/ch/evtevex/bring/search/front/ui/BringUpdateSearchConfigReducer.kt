/*
 * Applies a new search config to the view state, rebuilding the rest of the state only when the
 * search results or the empty sheet are not showing.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.model.SearchViewState

class BringUpdateSearchConfigReducer(
    val searchConfig: BringSearchConfig,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {

  override fun reduce(viewState: BringItemSearchViewState): BringItemSearchViewState {

    return when (viewState.searchViewState) {
      // In these two states only the stored config is swapped and the cells stay as they are; any
      // other state is rebuilt by getUpdatedViewState with the feature toggle.
      SearchViewState.SEARCH_RESULT, SearchViewState.EMPTY_SHEET -> viewState.copy(
          searchConfig = searchConfig,
      )
      else -> viewState.getUpdatedViewState(
          searchConfig = searchConfig,
          itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
      )
    }
  }
}
