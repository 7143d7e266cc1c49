package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

/**
 * Replaces the pantry predictions with their current versions from the list content
 * and updates the state, unless the name of the first item is unchanged.
 */
class RefreshBringItemsWithNewLanguage(val listContent: BringListContent,
                                       val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle): BringItemSearchReducer {

    override fun reduce(state: BringItemSearchViewState): BringItemSearchViewState {
        // Predictions whose itemId is no longer in the list content are dropped, so this list can
        // be shorter than the old one.
        val pantryPredictions = state.pantryPredictions
                .mapNotNull { bringItem ->
                    listContent.getItemByItemId(bringItem.itemId)
                }

        val firstListItem = pantryPredictions.firstOrNull()
        val firstOldItem = state.pantryPredictions.firstOrNull()

        return when {
            // Only the first names are compared, so two empty lists or an unchanged first name
            // return the old state even if later items differ.
            firstListItem?.name == firstOldItem?.name -> state
            else -> state.getUpdatedViewState(pantryPredictions = pantryPredictions,
                    itemPurchaseConditionsToggle = itemPurchaseConditionsToggle)
        }
    }
}
