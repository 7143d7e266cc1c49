/*
 * Turns an item search result into the view state for the search results screen. Each search item
 * becomes a SearchItemCell carrying its grid position, item embellishments, origin and view type,
 * and one bottom padding cell is appended after them. The returned state always has
 * searchViewState SEARCH_RESULT and empty complementary and suggested products.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.BringSearchResultOrigin
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.tracking.SponsoredItemLinking
import ch.evtevex.bring.homeview.common.tracking.SponsoredKeywords
import ch.evtevex.bring.search.common.model.ItemSearchResult
import ch.evtevex.bring.search.front.model.SearchViewState

class BringSearchReducer(
    val itemSearchResult: ItemSearchResult,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {

  override fun reduce(viewState: BringItemSearchViewState): BringItemSearchViewState {

    // only the list styles with ordinal 0 and 2 are laid out in several columns
    val cellColumnCount = if (viewState.listStyle.ordinal == 0 || viewState.listStyle.ordinal == 2) {
      // The tile column count from the view state feeds calculateIndexForGridRecycleView below, so
      // every cell's gridIndex depends on the list style.
      viewState.columnCountInTilesMode
    } else {
      // Every other style counts as one column when grid indexes are computed.
      1
    }

    val searchItems = itemSearchResult.searchItems
    // Indexes and the size passed for grid positions cover only the search items, because the
    // padding cell is added after the mapping.
    val searchItemCells = searchItems
        .mapIndexed { index, searchItemWrapper ->
          SearchItemCell(
              item = searchItemWrapper.item,
              specification = searchItemWrapper.newSpecificationIfSelected,
              userIconItemId = searchItemWrapper.item.userIconItemId,
              isSelected = searchItemWrapper.isInPurchase,
              itemEmbellishments = viewState.itemMapper.getEmbellishmentsForBringItem(searchItemWrapper.item, BringItemContext.SEARCH),
              cellEmbellishments = emptyList(),
              searchResultOrigin = when (val enrichmentType = searchItemWrapper.enrichmentType) {
                is BringSponsoredProductEnrichment.EnrichmentType.Keywords -> SponsoredKeywords(enrichmentType.matchingKeywords)
                is BringSponsoredProductEnrichment.EnrichmentType.ItemLinking -> SponsoredItemLinking(enrichmentType.matchingItemId)
                else -> BringSearchResultOrigin.Catalog
              },
              willCreateNewUserItem = searchItemWrapper.willCreateNewUserItem,
              gridIndex = calculateIndexForGridRecycleView(index, searchItems.size, cellColumnCount),
              searchString = itemSearchResult.searchWithoutSpecification,
              viewType = if (viewState.listStyle == BringListStyle.LIST) {
                // Only the LIST style gets list rows; every other style is shown as tiles, and the
                // cell stores the enum's ordinal as its Int view type.
                BringSearchViewType.SEARCH_ITEM_LIST
              } else {
                BringSearchViewType.SEARCH_ITEM_TILE
              }.ordinal,
          )
        }
        .plus(BOTTOM_PADDING_CELL)

    // resetScrollPosition is true only when the previous state was not SEARCH_RESULT, so a
    // repeated search while results are already shown keeps the scroll offset.
    return viewState.copy(
        searchString = itemSearchResult.searchWithoutSpecification,
        cells = searchItemCells,
        complementaryProducts = emptyList(),
        suggestedProducts = emptyList(),
        resetScrollPosition = viewState.searchViewState != SearchViewState.SEARCH_RESULT,
        skipDiff = false,
        clearSearchText = false,
        searchViewState = SearchViewState.SEARCH_RESULT,
    )
  }
}
