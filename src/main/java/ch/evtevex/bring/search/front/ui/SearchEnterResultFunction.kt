/*
 * Handles the result of pressing enter: it picks one item, toggles it through the interactor,
 * tracks the selection and returns the reducer stream for it. The first search item whose name
 * equals the text without specification is chosen; failing that, the first search item is used.
 * With no search items, a new item named after that text is added instead. The Pair returned by
 * toggleItemFromSearch feeds both tracking and reduceSearchItemSelectedResult.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.search.common.model.ItemSearchResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.io.IOException

import kotlin.Pair
import kotlin.collections.firstOrNull

class SearchEnterResultFunction(private val owner: BringItemSearchInteractor) : Function<ItemSearchResult, Observable<BringItemSearchReducer>> {
    @Throws(IOException::class)
    override fun apply(result: ItemSearchResult): Observable<BringItemSearchReducer> {
        val searchItems = result.searchItems
        val searchWithoutSpecification: String? = result.searchWithoutSpecification
        // For example, with items "Milk Powder" then "Milk" and the text "Milk", the second item
        // is chosen over the first.
        var selectedItem = searchItems.firstOrNull {
            it.item.name == searchWithoutSpecification
        }
        if (selectedItem == null) {
            selectedItem = result.searchItems.firstOrNull()
        }

        // Some user behaviour trackings are disabled if there's no matched item to return.
        val addedItemAndRemoved: Pair<BringItem, Boolean> = if (selectedItem != null){
            selectedItem.let {
                val item = it.item
                val addNew = it.willCreateNewUserItem
                val newSpecification = it.newSpecificationIfSelected

                // The modification type is derived from the item's current specification and the
                // one this selection would set.
                owner.toggleItemFromSearch(
                    itemToToggle = item,
                    addNew = addNew,
                    newSpecification = newSpecification,
                    modificationType = BringItemModificationType.getModificationTypeForSpecificationChange(
                        currentItemSpecification = item.specification,
                        newSpecification = newSpecification)
                )
            }
        } else {
            val searchWithoutSpecifications = result.searchWithoutSpecification
            val itemModificationType = BringItemModificationType.ADD
            // An empty result adds a fresh item with no uuid, which uses the text without
            // specification as both id and name and keeps the parsed specification.
            owner.toggleItemFromSearch(
                itemToToggle = BringItem(
                    uuid = null,
                    itemId = searchWithoutSpecifications,
                    name = searchWithoutSpecifications,
                    specification = result.specification),
                modificationType = itemModificationType,
                addNew = true,
                newSpecification = result.specification
            )
        }

        // Only a chosen search item is tracked, because the fallback add has no enrichment type to
        // report.
        selectedItem?.let {
            owner.trackItemSelected(
                searchWithoutSpecification,
                addedItemAndRemoved.first,
                addedItemAndRemoved.second,
                it.enrichmentType
            )
        }

        return owner.reduceSearchItemSelectedResult(addedItemAndRemoved)
    }
}
