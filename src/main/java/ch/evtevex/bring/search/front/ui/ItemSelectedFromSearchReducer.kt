/*
 * Builds the view state shown after an item is picked from search. The suggested specifications
 * are split into flavours and suggestions, and the recommended item ids are resolved against the
 * list content. Everything is then handed to getUpdatedViewState with the state ITEM_ADDED.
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

class ItemSelectedFromSearchReducer(
    val selectedItem: BringItem,
    val listContent: BringListContent,
    val complementaryProducts: List<Pair<BringItem, Bitmap>>,
    val recommendedItemsForSelection: List<String>,
    val suggestedSpecificationsForItem: List<BringSpecification>,
    val matchingDiscounts: BringMatchingDiscounts,
    val listItemDetail: List<BringListItemDetail>,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {

  override fun reduce(viewState: BringItemSearchViewState): BringItemSearchViewState {

    // An empty list gives two empty lists without filtering. Otherwise each filterIsInstance keeps
    // one subtype, so a specification that is neither a Flavour nor a Suggested is dropped.
    val (flavours, suggestions) = if (suggestedSpecificationsForItem.isEmpty()) {
      emptyList<BringSpecification.Flavour>() to emptyList<BringSpecification.Suggested>()
    } else {
      suggestedSpecificationsForItem.filterIsInstance<BringSpecification.Flavour>() to
          suggestedSpecificationsForItem.filterIsInstance<BringSpecification.Suggested>()
    }
    // The picked item is passed both as the selected item and as the item the suggestions belong
    // to.
    return viewState.getUpdatedViewState(
        searchViewState = SearchViewState.ITEM_ADDED,
        selectedItem = selectedItem,
        selectedItemForSuggestions = selectedItem,
        matchingDiscounts = matchingDiscounts,
        listContent = listContent,
        itemDetailsForCurrentList = listItemDetail,
        complementaryProducts = complementaryProducts,
        suggestedProducts = recommendedItemsForSelection.map {
          // An id missing from the list content still produces an item, built from the id alone:
          // id "x" gives BringItem(null, "x", "x", ""), so no recommendation is dropped.
          listContent.getItemByItemId(it) ?: BringItem(null, it, it, "")
        },
        suggestedSpecs = suggestions,
        flavours = flavours,
        itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
    )
  }
}
