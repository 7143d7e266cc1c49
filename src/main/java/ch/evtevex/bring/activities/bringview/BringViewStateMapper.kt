/*
 * Turns a BringViewState into a MainViewCellHolder of recycler cells. When a search state is
 * present, only search result cells are built; otherwise the holder gets purchase item cells and
 * then the recommended, wallet, recently, suggestions, catalog and offers sections plus a fixed
 * closing cell. Each section helper returns just a header cell for a closed section and header,
 * content and footer cells for an open one. Item cells get a column index of position modulo
 * columnCount, so columnCount must be positive. The wallet reducers call getWalletCellHolder to
 * rebuild only the wallet part of an existing holder.
 */
package ch.evtevex.bring.activities.bringview

import android.util.Base64

import ch.evtevex.bring.offers.ui.overview.BringOffersMoreCell
import ch.evtevex.bring.offers.ui.overview.BringViewOffersBrochureCell
import ch.evtevex.bring.suggestions.ui.BringPantryItemCell
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel
import ch.evtevex.bring.suggestions.ui.BringPantryMoreCell
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.wallet.ui.BringWalletLoyaltyCardCell
import ch.evtevex.bring.wallet.ui.onmain.BringWalletCell

fun getMainCellViewHolder(viewState: BringViewState, columnCount: Int): MainViewCellHolder {
    if (viewState.searchState == null) {
        val recyclerViewDummyCell: BringRecyclerViewCell<Any?> = DummyCell()

        var viewNothingToPurchaseCell: BringViewNothingToPurchaseCell? = null

        val itemCells = mutableListOf<BringViewItemCell>()

        // Exactly one of the nothing-to-purchase cell and the item cells is filled: an empty
        // purchase list gives the placeholder and no items.
        if (viewState.purchase.isEmpty()) {
            viewNothingToPurchaseCell = BringViewNothingToPurchaseCell()
        } else {
            // Column is position modulo columnCount, e.g. six items with four columns get columns
            // 0,1,2,3,0,1.
            for ((colNum, viewItemState) in viewState.purchase.withIndex()) {
                itemCells += BringViewItemCell(viewItemState, colNum % columnCount)
            }
        }

        val recommendedSectionHolder = viewState.recommendedSection?.let { getRecommendedSectionHolder(it, columnCount) }

        val walletCellHolder = viewState.walletSectionState?.let { getWalletCellHolder(it) }

        val catalogSectionsHolders = getCatalogSectionsHolders(viewState.sections, columnCount)

        // Offers are mapped only when the section has offers, and getOffersSectionCells can still
        // return null if the category is missing or has no brochures.
        val offersSectionHolder = viewState.offersSectionState
            ?.takeIf { it.section.hasOffers() }
            ?.let { getOffersSectionCells(it) }

        // Arguments are positional and must follow the MainViewCellHolder constructor order; the
        // leading empty list is the search cell slot.
        return MainViewCellHolder(
            emptyList(),
            recyclerViewDummyCell,
            getMessageHolder(viewState.messageState),
            viewNothingToPurchaseCell,
            itemCells,
            recommendedSectionHolder,
            walletCellHolder,
            viewState.recentlySection?.let { getCatalogSectionHolder(it, columnCount) },
            viewState.suggestionsSectionState?.let { getSuggestionsCellHolder(it) },
            catalogSectionsHolders,
            offersSectionHolder,
            BringViewSwissmadeCell()
        )
    }

    // In search mode every part except the search cells is left to the holder's defaults.
    return MainViewCellHolder(searchCells = getSearchViewHolder(viewState.searchState, columnCount))
}

/**
 * Pantry items are joined as overdue, then due soon, then in stock. A closed section yields only
 * its header; an open one adds a footer and either the nothing-suggested cell or the category
 * cell, never both.
 */
fun getSuggestionsCellHolder(suggestions: BringViewSuggestionsSectionState?): SuggestionsCellHolder {

    val pantryItems: List<BringPantryItemViewModel> = suggestions?.let {
        it.predictions.overduePredictions.pantryItems +
                it.predictions.dueSoonPredictions.pantryItems +
                it.predictions.inStockPredictions.pantryItems
    } ?: emptyList()

    return if (suggestions == null || !suggestions.isOpen) {
        SuggestionsCellHolder(
                sectionCell = BringViewSuggestionsSectionCell(
                        sectionState = suggestions!!
                )
        )
    } else SuggestionsCellHolder(
        sectionCell = BringViewSuggestionsSectionCell(
            sectionState = suggestions
        ),
        nothingSuggestedCell = when {
            pantryItems.isEmpty() -> BringViewNothingSuggestedCell()
            else -> null
        },
        suggestionsCell = when {
            pantryItems.isNotEmpty() -> {
                // Indices run on across all three groups, and a More cell is appended, so three
                // items give a list of four cells.
                val returnValue = pantryItems.mapIndexed { index, pantryItem ->
                    BringPantryItemCell(
                        pantryItem = pantryItem,
                        shouldShowPlusButton = true,
                        index = index
                    )
                } + BringPantryMoreCell()

                BringPantryCategoryCell(
                    pantryItems = returnValue
                )
            }
            else -> null
        },
        sectionFooter = BringViewSuggestionsSectionFooterCell(
            sectionState = suggestions
        )
    )
}

/**
 * Returns null when no loyalty cards are on main, which removes the wallet section from the
 * holder; a closed section keeps only its header cell.
 */
fun getWalletCellHolder(viewStateWalletSectionState: BringViewWalletSectionState): WalletCellHolder? {
    if (viewStateWalletSectionState.section.loyaltyCardsOnMain.isEmpty()) {
        return null
    }

    return if (viewStateWalletSectionState.isOpen) {
        WalletCellHolder(
            BringWalletSectionCell(viewStateWalletSectionState),
            BringWalletCell(
                viewStateWalletSectionState.section.loyaltyCardsOnMain
                    .map {
                        BringWalletLoyaltyCardCell(
                            card = it,
                            logoImage = it.logoImage?.let { Base64.decode(it, Base64.DEFAULT) },
                            itemsPerRow = 20
                        )
                    }
            )
        )
    } else {
        WalletCellHolder(BringWalletSectionCell(viewStateWalletSectionState))
    }
}

/**
 * Each search item gets its list position modulo columnCount as its column.
 */
fun getSearchViewHolder(searchState: BringViewSearchState, columnCount: Int): List<BringViewSearchItemCell> {
    return searchState.searchItems.mapIndexed { index, searchItem ->
        BringViewSearchItemCell(
            searchItem,
            index % columnCount
        )
    }
}

fun getMessageHolder(messageState: BringViewMessageState?): BringViewMessageCell? {
    return messageState?.let { BringViewMessageCell(it) }
}

/**
 * A closed recommended section keeps its header but no item cells, and this section never has a
 * footer, empty cell or inside lead.
 */
fun getRecommendedSectionHolder(
        recommendedSectionState: BringViewRecommendedSectionState,
        columnCount: Int
): SectionCellHolder {
    val viewItems: List<BringViewItemCell>
    if (recommendedSectionState.open) {
        viewItems = recommendedSectionState.viewItems.mapIndexed { index, viewItemState ->
            BringViewItemCell(
                    viewItemState,
                    index % columnCount
            )
        }
    } else {
        viewItems = emptyList()
    }

    return SectionCellHolder(
            BringViewRecommendedSectionCell(recommendedSectionState),
            sectionFooter = null,
            emptySection = null,
            viewItems = viewItems,
            leadInsideSection = null
    )
}

fun getCatalogSectionsHolders(
        sectionStates: List<BringViewSectionState>,
        columnCount: Int
): List<SectionCellHolder> {
    return sectionStates.map { getCatalogSectionHolder(it, columnCount) }
}

/**
 * A closed catalog section is just its header; an open one always gets a footer cell.
 */
fun getCatalogSectionHolder(viewState: BringViewSectionState, columnCount: Int): SectionCellHolder {
    return if (!viewState.isOpen) {
        SectionCellHolder(BringViewSectionCell(viewState))
    } else {
        // The inside lead cell appears only when a lead exists and is flagged as inside the
        // section; a null lead gives null.
        val leadInsideCell = if (viewState.sectionLead?.isInsideSection == true) {
            BringViewSectionLeadInsideCell(viewState)
        } else {
            null
        }

        val emptyCell: BringViewEmptySectionCell?
        val viewItemCells = mutableListOf<BringViewItemCell>()

        // An open section with no items shows the empty-section cell instead of item cells.
        if (viewState.viewItems.isEmpty()) {
            emptyCell = BringViewEmptySectionCell(viewState)
        } else {
            emptyCell = null
            for ((colNum, viewItemState) in viewState.viewItems.withIndex()) {
                viewItemCells += BringViewItemCell(viewItemState, colNum % columnCount)
            }
        }

        SectionCellHolder(
                BringViewSectionCell(viewState),
                leadInsideCell,
                emptyCell,
                viewItemCells,
                BringViewSectionFooterCell(viewState)
        )
    }
}

/**
 * Returns null when the state, its category or the category's brochures are missing or empty, so
 * no offers section is shown.
 */
fun getOffersSectionCells(viewState: BringViewOffersSectionState?): OffersSectionCellHolder? {
    val category = viewState?.section?.offersCategory

    if (viewState == null || category == null || category.brochures.isEmpty()) {
        return null
    }

    return if (viewState.isOpen) {
        val offersCategoryItems = mutableListOf<BringRecyclerViewCell<*>>()
        // Brochure cells take their list index, and the More cell always comes last, e.g. two
        // brochures give three cells.
        for (i in 0 until category.brochures.size) {
            offersCategoryItems += BringViewOffersBrochureCell(category.brochures[i], i)
        }
        offersCategoryItems += BringOffersMoreCell()

        // The feedback cell is included only when showFeedback is set.
        OffersSectionCellHolder(
                BringViewOffersSectionCell(viewState),
                BringViewOffersCategoryCell(category, offersCategoryItems),
                if (viewState.showFeedback) BringViewFeatureFeedbackCell(viewState) else null,
                BringViewOffersSectionFooterCell(viewState)
        )
    } else {
        OffersSectionCellHolder(BringViewOffersSectionCell(viewState))
    }
}
