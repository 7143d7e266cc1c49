package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemDetails
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.model.SearchViewState

interface BringItemSearchReducer : BringMviReducer<BringItemSearchViewState> {

    /**
     * Every argument except the feature toggle defaults to the previous state's value, so callers
     * pass only what changed. The two flags default to false and are never carried over from the
     * previous state.
     */
    fun getUpdatedViewState(
        previousState: BringItemSearchViewState,
        searchConfig: BringSearchConfig = previousState.searchConfig,
        pantryPredictions: List<BringItem> = previousState.pantryPredictions,
        recommendedSection: BringRecommendedSectionInSearch = previousState.recommendedSection,
        complementaryProducts: List<BringItem> = previousState.complementaryProducts,
        suggestedProducts: List<BringItem> = previousState.suggestedProducts,
        suggestedSpecs: List<String> = previousState.suggestedSpecs,
        flavours: List<String> = previousState.flavours,
        selectedItem: BringItem? = previousState.selectedItem,
        selectedItemForSuggestions: BringItem? = previousState.selectedItemForSuggestions,
        matchingDiscounts: BringMatchingDiscounts = previousState.matchingDiscounts,
        listContent: BringListContent? = previousState.listContent,
        itemDetailsForCurrentList: List<BringItemDetails> = previousState.itemDetailsForCurrentList,
        listType: BringListStyle = previousState.listStyle,
        searchViewState: SearchViewState = previousState.searchViewState,
        itemMapper: BringItemCellMapper = previousState.itemMapper,
        forceListOverviewUpdate: Boolean = false,
        useStableIds: Boolean = false,
        itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
    ): BringItemSearchViewState {
        val columnCountInTilesMode = previousState.columnCountInTilesMode
        // The mapper receives the updated values rather than those in previousState, so the cells
        // reflect this update.
        val searchCellsMapper = BringSearchCellsMapper(
            previousState,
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
            listType
        )
        // A change of view state forces a list overview update, and only then are stable ids used,
        // even when useStableIds is true.
        val viewStateHasChanged = previousState.searchViewState != searchViewState
        val recyclerViewCells = when (searchViewState) {
            SearchViewState.EMPTY_SEARCH_RESULT ->
                // keep the previous cells so they are still displayed
                previousState.cells

            // the first state shows the empty state context, the third one the item context
            else -> when (searchViewState.ordinal) {
                // The mapping goes by enum ordinal: 0 maps the empty-state config, 2 the item
                // context, and any other value yields no cells. Reordering SearchViewState entries
                // changes which config is shown.
                0 -> searchCellsMapper.mapState(searchConfig.search.emptyState)
                2 -> searchCellsMapper.mapState(searchConfig.search.itemContext)
                else -> emptyList()
            }
        }
        // userWantsToDeleteCustomAction is reset to false on every update. columnCountInTilesMode
        // is carried over unchanged.
        return previousState.copy(
            searchConfig = searchConfig,
            columnCountInTilesMode = columnCountInTilesMode,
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
            updateListOverviewSection = forceListOverviewUpdate || viewStateHasChanged,
            itemMapper = itemMapper,
            listStyle = listType,
            userWantsToDeleteCustomAction = false,
            shouldUseStableIds = useStableIds && viewStateHasChanged,
            searchViewState = searchViewState
        )
    }
}
