/*
 * Holds the cells of each home-list section and joins them into one flat list for a recycler view.
 * Each section holder flattens itself, so the cells inside a section keep that holder's own order.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.homeview.common.BringViewItemCell
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * Every field defaults to empty or null, so a holder built with only some sections flattens to
 * just those sections.
 */
data class MainViewCellHolder(
    private val searchCells: List<BringViewSearchItemCell> = emptyList(),
    private val dummyCell: DummyCell? = null,
    val messageCell: BringViewMessageCell? = null,
    private val emptyPurchaseCell: BringViewNothingToPurchaseCell? = null,
    private val purchaseItemCells: List<BringViewItemCell>? = null,
    private val recommendedSectionCellsHolder: SectionCellHolder? = null,
    private val connectRecommendationsCellHolder: ConnectCellHolder? = null,
    private val walletCellHolder: WalletCellHolder? = null,
    val recentlySectionCellHolder: SectionCellHolder? = null,
    private val suggestionsCellHolder: SuggestionsCellHolder? = null,
    val catalogCellHolders: List<SectionCellHolder>? = null,
    private val offersCellsHolder: OffersSectionCellHolder? = null,
    private val swissMadeCell: BringViewSwissmadeCell? = null,
) {

    /**
     * Non-empty search results replace the whole home list. With no search cells, the home list
     * is shown, with or without the swiss-made cell.
     */
    fun flatten(): List<BringRecyclerViewCell> {
        return if (searchCells.isEmpty()) {
            // Catalog sections are flattened one after another in list order, and a null list adds
            // nothing, the same as an empty one.
            val catalogCells = catalogCellHolders?.flatMap(SectionCellHolder::flatten) ?: emptyList()
            // Null single cells are dropped, so this order is the on-screen order: dummy, message,
            // empty-purchase, purchase items, then the sections, ending with the swiss-made cell.
            listOfNotNull(
                dummyCell,
                messageCell,
                emptyPurchaseCell
            ) +
                (purchaseItemCells ?: emptyList()) +
                (recommendedSectionCellsHolder?.flatten() ?: emptyList()) +
                (connectRecommendationsCellHolder?.flatten() ?: emptyList()) +
                (walletCellHolder?.flatten() ?: emptyList()) +
                (recentlySectionCellHolder?.flatten() ?: emptyList()) +
                (suggestionsCellHolder?.flatten() ?: emptyList()) +
                (catalogCells) +
                (offersCellsHolder?.flatten() ?: emptyList()) +
                listOfNotNull(swissMadeCell)
        } else {
            searchCells
        }
    }
}
