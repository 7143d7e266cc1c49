/*
 * Runs an item search on the list content with an already extracted quantity specification and
 * folds the result into the view state. User item hits become display item states with search
 * decorations. These are bundled with the catalog and purchase hits into a new search state,
 * stored as the seventh state property, and only the search cells of the main cell holder are
 * rebuilt.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.helpers.BringItemDecorationContext
import ch.evtevex.bring.helpers.BringItemDecorationsProvider
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.BringViewSearchItemState
import ch.evtevex.bring.search.itemsearch.BringItemSearchManager
import ch.evtevex.bring.search.itemsearch.helpers.BringQuantitySpecificatioExtractionResult

class BringSearchReducer(
		private val listContent: BringListContent,
		private val searchManager: BringItemSearchManager,
		private val itemDecorationsProvider: BringItemDecorationsProvider,
		private val quantitySpecificatioExtractionResult: BringQuantitySpecificatioExtractionResult
) : BringViewStateReducer {
	
	public override fun reduce(previous: BringViewState): BringViewState {
		val searchResult: BringItemSearchManager.ItemSearchResult = searchManager.performSearch(listContent, quantitySpecificatioExtractionResult)
		
		// Destructuring goes by position, so these names take the result's first, second and third
		// components in that order.
		val (newPurchaseSearchResults, newCatalogSearchResults, newUserItemSearchResults) = searchResult
		// Only user item hits are converted; catalog and purchase hits go into the search state
		// unchanged.
		val transformedSearchResultItems: List<BringViewSearchItemState> = newUserItemSearchResults.map {
			val transformedSearchResultItem = BringViewItemState(
				bringItem = it.item,
				uuid = it.item.itemId,
				itemName = it.item.name,
				specification = it.newSpecificationIfSelected,
				isNewItem = it.item.isNewItem,
				userIconItemId = it.item.userIconItemId,
				hasItemDetailImage = it.item.hasItemDetailImage,
				isInPurchase = it.isInPurchase,
				wasAutoCheckedOffInRecently = false,
				loadAsync = false,
				decorations = itemDecorationsProvider.getDecorationsForListAndBringItem(it.item, BringItemDecorationContext.SEARCH, listContent)
			)
			// Keeps, next to the display state, whether selecting this hit would create a new user
			// item.
			BringViewSearchItemState(transformedSearchResultItem, it.willCreateNewUserItem)
		}
		val newSearchState = BringViewSearchState(newCatalogSearchResults, newPurchaseSearchResults, transformedSearchResultItems, quantitySpecificatioExtractionResult.originalSearch)
		
		val mainCellHolders = previous.mainViewCellHolder
		// Search cells are built from the new search state, not from previous, so they show the
		// hits just computed; the other cell groups keep their instances.
		val newMainViewHolder: MainViewCellHolder = mainCellHolders.copy(searchCells = getSearchCells(newSearchState, previous.columnCount))
		
		// the 13th property is reset to null together with the new cells
		return previous.copy(
			previous.component1(), previous.component2(), previous.component3(), previous.component4(),
			previous.component5(), previous.component6(), newSearchState, previous.component8(),
			previous.component9(), previous.component10(), previous.component11(), previous.component12(),
			null,
			mainViewCellHolder = newMainViewHolder
		)
	}
}
