package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.model.SearchViewState

interface BringItemSearchReducer : BringMviReducer<BringItemSearchViewState> {

    /**
     * Every argument except the feature toggle defaults to the state's own value, so callers pass
     * only what changed. clearSearchText defaults to false and is never carried over. The cells
     * are rebuilt from the updated values: the empty sheet shows the search front's empty-state
     * modules, an added item its item-context modules, an empty search result keeps the cells on
     * screen, and a search result (whose cells BringSearchReducer builds) gets none here.
     */
    fun BringItemSearchViewState.getUpdatedViewState(
        searchConfig: BringSearchConfig = this.searchConfig,
        pantryPredictions: List<BringItem> = this.pantryPredictions,
        recommendedSection: BringRecommendedSectionInSearch = this.recommendedSection,
        complementaryProducts: List<Pair<BringItem, Bitmap?>> = this.complementaryProducts,
        suggestedProducts: List<BringItem> = this.suggestedProducts,
        suggestedSpecs: List<BringSpecification.Suggested> = this.suggestedSpecs,
        flavours: List<BringSpecification.Flavour> = this.flavours,
        selectedItem: BringItem? = this.selectedItem,
        selectedItemForSuggestions: BringItem? = this.selectedItemForSuggestions,
        matchingDiscounts: BringMatchingDiscounts = this.matchingDiscounts,
        listContent: BringListContent? = this.listContent,
        itemDetailsForCurrentList: List<BringListItemDetail> = this.itemDetailsForCurrentList,
        listStyle: BringListStyle = this.listStyle,
        searchViewState: SearchViewState = this.searchViewState,
        itemMapper: BringItemCellMapper = this.itemMapper,
        clearSearchText: Boolean = false,
        itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
    ): BringItemSearchViewState {
        val previousState = this
        // The mapper receives the updated values rather than those in previousState, so the cells
        // reflect this update.
        val searchCellsMapper = BringSearchCellsMapper(
            previousState.copy(itemMapper = itemMapper),
            itemPurchaseConditionsToggle,
            searchConfig,
            columnCountInTilesMode,
            pantryPredictions,
            recommendedSection,
            complementaryProducts,
            suggestedProducts,
            suggestedSpecs,
            flavours,
            selectedItem,
            selectedItemForSuggestions,
            matchingDiscounts,
            listContent,
            itemDetailsForCurrentList,
            listStyle
        )
        val recyclerViewCells = when (searchViewState) {
            // keep the previous cells so they are still displayed
            SearchViewState.EMPTY_SEARCH_RESULT -> previousState.cells
            SearchViewState.EMPTY_SHEET -> searchCellsMapper.mapState(searchConfig.search.emptyState)
            SearchViewState.ITEM_ADDED -> searchCellsMapper.mapState(searchConfig.search.itemContext)
            SearchViewState.SEARCH_RESULT -> emptyList()
        }
        // A change of what the sheet shows scrolls the list back to the top.
        return previousState.copy(
            searchConfig = searchConfig,
            cells = recyclerViewCells,
            pantryPredictions = pantryPredictions,
            recommendedSection = recommendedSection,
            complementaryProducts = complementaryProducts,
            suggestedProducts = suggestedProducts,
            suggestedSpecs = suggestedSpecs,
            flavours = flavours,
            selectedItem = selectedItem,
            selectedItemForSuggestions = selectedItemForSuggestions,
            matchingDiscounts = matchingDiscounts,
            listContent = listContent,
            itemDetailsForCurrentList = itemDetailsForCurrentList,
            resetScrollPosition = previousState.searchViewState != searchViewState,
            itemMapper = itemMapper,
            listStyle = listStyle,
            skipDiff = false,
            clearSearchText = clearSearchText,
            searchViewState = searchViewState
        )
    }
}
