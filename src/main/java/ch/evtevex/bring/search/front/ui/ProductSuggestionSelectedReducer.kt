/*
 * Builds the next search view state when a suggested product is picked. It drops that product from
 * the suggestions and splits the given specifications into flavour and suggested lists. It keeps
 * the item the suggestions were made for and marks the state as ITEM_ADDED. All data arrives
 * through the constructor, so reduce only reads the old state and passes these values to
 * getUpdatedViewState.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.bring.search.front.model.SearchViewState

/**
 * Sets the state to 'item added'.
 */
class ProductSuggestionSelectedReducer(
    val selectedSuggestedItem: BringItem,
    val listContent: BringListContent,
    val complementaryProducts: List<Pair<BringItem, Bitmap?>>,
    val suggestedSpecificationsForItem: List<BringSpecification>,
    val matchingDiscounts: BringMatchingDiscounts,
    val listItemDetail: List<BringListItemDetail>,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle)
    : BringItemSearchReducer {

    override fun reduce(state: BringItemSearchViewState): BringItemSearchViewState {

        // Matches on itemId, so every suggestion sharing the picked item's id is removed; for
        // example, suggestions A and B with A picked leave only B.
        val suggestedItemsWithoutSelected = state.suggestedProducts.filterNot { it.itemId == selectedSuggestedItem.itemId }

        val flavourSpecifications: List<BringSpecification.Flavour>
        val suggestedSpecifications: List<BringSpecification.Suggested>
        // Each specification goes into at most one list by its subtype, and any other kind goes
        // into neither. The empty branch gives the same result as filtering an empty list.
        if (suggestedSpecificationsForItem.isNotEmpty()) {
            flavourSpecifications = suggestedSpecificationsForItem.filterIsInstance<BringSpecification.Flavour>()
            suggestedSpecifications = suggestedSpecificationsForItem.filterIsInstance<BringSpecification.Suggested>()
        }
        else {
            flavourSpecifications = emptyList()
            suggestedSpecifications = emptyList()
        }

        // Once selectedItemForSuggestions is set it is kept, so picking several suggestions in a
        // row keeps them tied to the same target. Only when it is null does the current
        // selectedItem become the target.
        val targetItem = state.selectedItemForSuggestions ?: state.selectedItem

        // selectedItem becomes the picked suggestion, while selectedItemForSuggestions holds the
        // earlier target.
        return state.getUpdatedViewState(
                complementaryProducts = complementaryProducts,
                suggestedProducts = suggestedItemsWithoutSelected,
                suggestedSpecs = suggestedSpecifications,
                flavours = flavourSpecifications,
                selectedItem = selectedSuggestedItem,
                selectedItemForSuggestions = targetItem,
                matchingDiscounts = matchingDiscounts,
                listContent = listContent,
                itemDetailsForCurrentList = listItemDetail,
                searchViewState = SearchViewState.ITEM_ADDED,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle)
    }
}
