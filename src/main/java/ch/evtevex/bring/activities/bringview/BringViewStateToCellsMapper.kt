/*
 * Builds the main screen's cell holders from a BringViewState snapshot. getMainCellViewHolder is
 * the entry point. While a search is active it returns only search item cells; otherwise it fills
 * every slot of MainViewCellHolder by calling the per-section helpers below. Most section helpers
 * return just a header cell when the section is closed and the full set of item, empty-state and
 * footer cells when it is open. Several helpers return null when their section has nothing to
 * show, which leaves that slot empty. Grid items get relativePosition = index % columnCount, their
 * column within the grid.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.connect.model.RecommendationsProductMapping
import ch.evtevex.bring.connect.ui.recommendations.ConnectRecommedationCell
import ch.evtevex.bring.connect.ui.recommendations.ConnectSavingsCell
import ch.evtevex.bring.connect.ui.recommendations.RecommendationViewState
import ch.evtevex.bring.connect.ui.recommendations.SavingsViewState
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.homeview.common.BringViewItemCell
import ch.evtevex.bring.homeview.common.BringViewRecentlyItemCell
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.offers.ui.overview.BringOffersMoreCell
import ch.evtevex.bring.offers.ui.overview.BringViewOffersBrochureCell
import ch.evtevex.bring.suggestions.ui.BringPantryItemCell
import ch.evtevex.bring.suggestions.ui.BringPantryMoreCell
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.utils.decodeBase64ToByteArray
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.wallet.common.ui.BringWalletLoyaltyCardCell

/**
 * The search branch takes its column count from viewState.columnCount, while every other branch
 * uses the columnCount parameter.
 */
fun getMainCellViewHolder(viewState: BringViewState, columnCount: Int): MainViewCellHolder {
    // A non-null search state short-circuits: the holder then carries only search cells, and every
    // section slot keeps its default.
    if (viewState.searchState != null) {
        return MainViewCellHolder(getSearchCells(viewState.searchState, viewState.columnCount))
    }

    // Purchase items use relativePosition = index % columnCount, so with 3 columns index 4 lands
    // in column 1. The nothing-to-purchase cell appears only for an empty purchase list. The
    // offers slot also requires section.hasOffers(), not just a non-null state.
    return MainViewCellHolder(
            emptyList(),
            topDummyCell = DummyCell,
            messageCell = getMessageHolder(viewState.messageState),
            noPurchaseCell = if (viewState.purchase.isEmpty()) BringViewNothingToPurchaseCell else null,
            purchase = viewState.purchase.mapIndexed { index, bringViewItemState -> BringViewItemCell(bringViewItemState, relativePosition = index % columnCount, 0) },
            recentlySection = getRecentlySectionCellHolder(viewState.recentlySection, columnCount),
            recommendedSection = if (viewState.recommendedSection != null) getRecommendedSectionHolder(viewState.recommendedSection, columnCount) else null,
            connectRecommendationsSection = getConnectRecommnedationsCellHolder(viewState.connectRecommendationsSectionState),
            walletSection = if (viewState.walletSectionState != null) getWalletCellHolder(viewState.walletSectionState) else null,
            sections = getCatalogSectionsHolders(viewState.sections, columnCount),
            offersSection = if (viewState.offersSectionState != null && viewState.offersSectionState.section.hasOffers()) getOffersSectionCells(viewState.offersSectionState) else null,
            suggestionsSection = if (viewState.suggestionsSectionState != null) getSuggestionsCellHolder(viewState.suggestionsSectionState) else null,
            swissMadeCell = BringViewSwissmadeCell,
    )
}

/**
 * Produces one holder per section in the input order, so an empty input gives an empty list.
 */
fun getCatalogSectionsHolders(sections: List<BringViewSectionState>,
                              columnCount: Int): List<SectionCellHolder> =
        sections.map { getCatalogSectionHolder(it, columnCount) }

/**
 * Never returns null. A closed section yields only its header cell. An open one adds lead,
 * optional button bar, empty-state, item and footer cells.
 */
fun getRecentlySectionCellHolder(viewState: BringViewRecentlySectionState,
                                 columnCount: Int): SectionCellHolder {

    val sectionState = viewState.sectionState

    return if (sectionState.isOpen) {
        val sectionLead = sectionState.sectionLead
        // The lead cell is added only when a lead exists and is marked isInsideSection. An item is
        // flagged as selected when its item uuid is in selectedItemUuids.
        return SectionCellHolder(
                itemCell = BringViewSectionCell(sectionState, 4),
                sectionLead = if (sectionLead != null && sectionState.sectionLead!!.isInsideSection) BringViewSectionLeadInsideCell(sectionState) else null,
                recentlyButtonBar = if (viewState.betterRecentlyEnabled) BringViewRecentlyButtonsCell(viewState) else null,
                emptySectionCell = if (sectionState.viewItems.isEmpty()) BringViewEmptySectionCell(isRecentlySection = true) else null,
                viewItems = sectionState.viewItems.mapIndexed { index, bringViewItemState ->
                    BringViewRecentlyItemCell(bringViewItemState, viewState.editing, viewState.selectedItemUuids.contains(bringViewItemState.item.uuid), relativePosition = index % columnCount, 60)
                },
                footerCell = BringViewSectionFooterCell(sectionState, 5),
        )
    } else {
        SectionCellHolder(itemCell = BringViewSectionCell(sectionState, 4))
    }
}

/**
 * Returns null whenever there are no loyalty cards, even if the section is open. When closed, the
 * holder has only the embedded header cell.
 */
fun getWalletCellHolder(viewStateWalletSectionState: BringViewWalletSectionState): WalletCellHolder? =
        if (viewStateWalletSectionState.loyaltyCardsOnMain.isEmpty()) null else if (viewStateWalletSectionState.open)
            WalletCellHolder(
                    BringViewEmbeddedSectionCell(viewStateWalletSectionState, 18),
                    BringBasicHorizontalListCell(
                            "wallet",
                            viewStateWalletSectionState.loyaltyCardsOnMain.map {
                                // Each card's logoImage is Base64-decoded into bytes every time
                                // the holder is built.
                                BringWalletLoyaltyCardCell(it, decodeBase64ToByteArray(it.logoImage), 20)
                            },
                            19)
            )
        else WalletCellHolder(BringViewEmbeddedSectionCell(viewStateWalletSectionState, 18))

/**
 * Returns null when the state is missing or has no mappings. A closed section gets only the
 * embedded header, and an open one adds a savings summary and a horizontal recommendation list.
 */
fun getConnectRecommnedationsCellHolder(state: BringConnectRecommendationsSectionState?): ConnectCellHolder? {
    return if (state == null || state.recommendations.mappings.isEmpty()) {
        null;
    } else if (state.open) {
        val recommendations = state.recommendations

        // Savings text is produced only when totalSavings differs from 0.0. Zero gives null, while
        // any negative or positive value is formatted.
        val savingsText = if (recommendations.totalSavings.compareTo(0.0) != 0) createPriceWithSmallCurrency(recommendations.currency, recommendations.totalSavings) else null
        val priceText = createPriceWithSmallCurrency(recommendations.currency, recommendations.totalPrice)

        val topItem = ConnectSavingsCell(
                SavingsViewState(
                        savings = savingsText,
                        store = recommendations.store.nullIfBlank(),
                        price = priceText,
                        totalItems = recommendations.totalBasketItems

                ))

        // Keeps only mappings that have at least one product and are RecommendationsProductMapping
        // instances. The result can be empty even though mappings was not, in which case the list
        // cell has no items.
        val mappedToProducts = recommendations.mappings
                .filter { it.products.isNotEmpty() }
                .filterIsInstance<RecommendationsProductMapping>()

        // With three mappings, index 0 is marked first and index 2 last, and a single mapping is
        // both. totalCount is totalProductHits - 1, so 5 hits gives 4.
        return ConnectCellHolder(
                embeddedSectionCell = BringViewEmbeddedSectionCell(state, -76),
                topCell = topItem,
                recommendations = BringBasicHorizontalListCell(
                        "recommendations",
                        mappedToProducts.mapIndexed { index, mapping ->
                            ConnectRecommedationCell(RecommendationViewState(
                                    totalCount = mapping.totalProductHits - 1,
                                    productListItem = mapping,
                                    isFirstItem = index == 0,
                                    isLastItem = index == mappedToProducts.lastIndex))
                        },
                        -73)
        );
    } else ConnectCellHolder(embeddedSectionCell = BringViewEmbeddedSectionCell(state, -76))
}

/**
 * Builds one cell per search item, in order. Each cell gets the same original search text and is
 * flagged new when the item would create a new user item.
 */
fun getSearchCells(searchState: BringViewSearchState, columnCount: Int): List<BringViewSearchItemCell> =
        searchState.searchItems.mapIndexed { index, bringViewSearchItemState ->
            BringViewSearchItemCell(bringViewSearchItemState.itemState,
                    isNewItem = bringViewSearchItemState.willCreateNewUserItem,
                    originalSearchItemName = searchState.originalSearch,
                    relativePosition = index % columnCount,
                    50)
        }

/**
 * Yields a message cell only when a message state is present.
 */
fun getMessageHolder(viewStateMessageState: BringViewMessageState?): BringViewMessageCell? =
        if (viewStateMessageState != null) BringViewMessageCell(viewStateMessageState) else null

/**
 * Returns null for an empty item list regardless of open state. When closed, it keeps the embedded
 * header but passes an empty item list, and the lead, button bar, empty-state and footer slots are
 * always null.
 */
fun getRecommendedSectionHolder(recommendedSectionState: BringViewRecommendedSectionState,
                                columnCount: Int): SectionCellHolder? =
        if (recommendedSectionState.viewItems.isEmpty()) {
            null
        } else {
            SectionCellHolder(
                    itemCell = BringViewEmbeddedSectionCell(recommendedSectionState, 7),
                    sectionLead = null,
                    recentlyButtonBar = null,
                    emptySectionCell = null,
                    viewItems = if (recommendedSectionState.open) recommendedSectionState.viewItems.mapIndexed { index, bringViewItemState ->
                        BringViewItemCell(bringViewItemState, relativePosition = index % columnCount, 0)
                    } else emptyList(),
                    footerCell = null,
            )
        }

/**
 * Same layout as the recently section, except it never has a button bar and its empty-state cell
 * is marked as not the recently section.
 */
fun getCatalogSectionHolder(viewState: BringViewSectionState, columnCount: Int): SectionCellHolder =
        if (viewState.isOpen) {
            val sectionLead = viewState.sectionLead
            SectionCellHolder(
                    itemCell = BringViewSectionCell(viewState, 4),
                    sectionLead = if (sectionLead != null && viewState.sectionLead!!.isInsideSection) BringViewSectionLeadInsideCell(viewState) else null,
                    recentlyButtonBar = null,
                    emptySectionCell = if (viewState.viewItems.isEmpty()) BringViewEmptySectionCell(isRecentlySection = false) else null,
                    viewItems = viewState.viewItems.mapIndexed { index, bringViewItemState ->
                        BringViewItemCell(bringViewItemState, relativePosition = index % columnCount, 0)
                    },
                    footerCell = BringViewSectionFooterCell(viewState, 5),
            )
        } else {
            SectionCellHolder(itemCell = BringViewSectionCell(viewState, 4))
        }

/**
 * Returns null when the state, its offers category or the category's brochures are missing or
 * empty. A closed section keeps only the header cell.
 */
fun getOffersSectionCells(state: BringViewOffersSectionState?): OffersSectionCellHolder? {
    val offersCategory = state?.section?.offersCategory
    if (state == null || offersCategory == null || offersCategory.brochures.isEmpty()) {
        return null
    }

    return if (state.isOpen) {
        // Brochure cells are indexed by position and always followed by a single
        // BringOffersMoreCell, so two brochures give three cells.
        val offerCategoryCell = BringViewOffersCategoryCell(
                BringCategory = offersCategory,
                cells = offersCategory.brochures.mapIndexed { index, bringBrochure -> BringViewOffersBrochureCell(bringBrochure, index) } + BringOffersMoreCell)

        OffersSectionCellHolder(
                sectionCell = BringViewSectionCell(state, 10),
                offerCategoryCell = offerCategoryCell,
                featureFeedbackCell = if (state.showFeedback) BringViewFeatureFeedbackCell(state) else null,
                footerCell = BringViewSectionFooterCell(state, 12),
        )
    } else {
        OffersSectionCellHolder(sectionCell = BringViewSectionCell(state, 10))
    }
}

/**
 * Returns null only for a null state. When open with no pantry items, the nothing-suggested cell
 * replaces the list; otherwise the list ends with a BringPantryMoreCell.
 */
fun getSuggestionsCellHolder(state: BringViewSuggestionsSectionState?): SuggestionsCellHolder? {
    if (state != null) {
        // Concatenates overdue, then due-soon, then in-stock items. With 2, 1 and 3 items, indices
        // 0–1 are overdue, 2 is due soon and 3–5 are in stock. This list is computed even when the
        // section is closed.
        val allPantryItems = state.predictions.overduePredictions.pantryItems + state.predictions.dueSoonPredictions.pantryItems + state.predictions.inStockPredictions.pantryItems
        return if (state.isOpen) {
            return SuggestionsCellHolder(
                    sectionCell = BringViewSectionCell(state, 14),
                    noSuggestionsCell = if (allPantryItems.isEmpty()) BringViewNothingSuggestedCell else null,
                    suggestionsCell =
                    if (allPantryItems.isNotEmpty())
                        BringBasicHorizontalListCell("suggestions", allPantryItems.mapIndexed { index, it -> BringPantryItemCell(it, true, index) } + BringPantryMoreCell(), 15)
                    else null,

                    footerCell = BringViewSectionFooterCell(state, 16),
            )
        } else {
            SuggestionsCellHolder(sectionCell = BringViewSectionCell(state, 14))
        }
    } else {
        return null
    }
}
