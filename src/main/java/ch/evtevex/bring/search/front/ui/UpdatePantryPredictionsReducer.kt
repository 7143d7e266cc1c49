/*
 * Puts new pantry predictions into the search view state. It rebuilds derived content only when
 * the screen is in neither search-result nor empty-sheet mode.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.search.front.model.SearchViewState

class UpdatePantryPredictionsReducer(
    val pantryPredictions: List<BringItem>,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {
    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        // In SEARCH_RESULT or EMPTY_SHEET the predictions are only kept, without recomputing the
        // view.
        if (previousState.searchViewState == SearchViewState.SEARCH_RESULT || previousState.searchViewState == SearchViewState.EMPTY_SHEET) {
            // copy swaps this one field and leaves the cells and every other value as they were.
            return previousState.copy(pantryPredictions = pantryPredictions)
        } else {
            // In any other mode, getUpdatedViewState builds the new state from these predictions
            // and the toggle.
            return previousState.getUpdatedViewState(
                pantryPredictions = pantryPredictions,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
            )
        }
    }
}
