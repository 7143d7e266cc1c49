/*
 * Recomputes the search view state when the query changes. The query is parsed for a quantity,
 * searched against the list content without ads, and the result decides which item Enter would
 * add. The grid cells are then rebuilt from the new state.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractor

class SearchChangedReducer(
    val searchQuery: String,
    val listContent: BringListContent,
    val itemSearchManager: BringItemSearchManager,
    val searchQueryFromExamples: Boolean
) : BringMviReducer<BringListCompilationSearchViewState> {
    override fun reduce(previousState: BringListCompilationSearchViewState): BringListCompilationSearchViewState {
        val quantityExtractionResult = BringQuantitySpecificationExtractor.extractQuantitySpecification(searchQuery)
        val searchResults = itemSearchManager.performEnhancedSearch(listContent, quantityExtractionResult, filterOutAds = true)
            .searchItems

        // Exactly one hit becomes the Enter target. With zero or several hits, for example three
        // matches for "Milk", Enter falls back to the list item found by the query as id or name,
        // or else to a new free-text item.
        val selectedItem = if (searchResults.size == 1) {
            searchResults[0]
        } else {
            // Use the existing list item, otherwise treat the query as a new free-text item
            val (matchingItem, itemIsFreeText) = listContent
                .getItemByItemIdOrName(searchQuery)
                ?.let { it to false }
                ?: (BringItem(null, searchQuery, searchQuery, "") to true)

            BringItemSearchManager.BringSearchItem(
                item = matchingItem,
                listContent.isInToBePurchased(matchingItem),
                matchingItem.specification,
                itemIsFreeText,
                null
            )
        }

        return previousState.copy(
            searchQuery = searchQuery,
            searchQueryFromExamples = searchQueryFromExamples,
            searchItems = searchResults,
            itemToAddOnEnter = selectedItem,
            isSearching = true
        ).run {
            // Cells are generated from the already-updated state so they reflect the new results,
            // keeping the previous column count.
            copy(cells = generateCells(this, previousState.columnCount))
        }
    }
}
