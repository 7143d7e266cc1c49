/*
 * Puts a new recommended section into the search view state. While search results or the empty
 * sheet are showing, the section is only stored; in any other mode, the state is rebuilt around
 * it.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.search.front.model.SearchViewState

class UpdateRecommendedSectionReducer(
    val recommendedSection: BringRecommendedSectionInSearch,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {
    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        // The check matches the one in the pantry reducer, so both kinds of data follow the same
        // mode rules.
        if (previousState.searchViewState == SearchViewState.SEARCH_RESULT || previousState.searchViewState == SearchViewState.EMPTY_SHEET) {
            // Only the stored section changes here; cells stay as they were until a later rebuild.
            return previousState.copy(recommendedSection = recommendedSection)
        } else {
            // Here getUpdatedViewState receives the section with the toggle and derives the new
            // state from them.
            return previousState.getUpdatedViewState(
                recommendedSection = recommendedSection,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
            )
        }
    }
}
