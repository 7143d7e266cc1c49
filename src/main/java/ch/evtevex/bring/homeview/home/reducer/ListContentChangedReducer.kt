/*
 * Rebuilds the home screen's cell state after the list content changes. It first refreshes the
 * item cell mapper with the new item details, ads, purchase and discounts. It then hands that
 * mapper to a BringHomeListContentCellMapper, which produces the purchase, recommendation and
 * promoted section cells. Catalog section cells and the recently section are built in this method.
 * Every result goes into one copy of the previous state, together with the new closed-section set
 * and the view mode.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.homeview.home.cell.RecentlyButtonsCell
import ch.evtevex.bring.homeview.home.cell.RecentlySectionCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder
import ch.evtevex.bring.search.common.BringSearchStash
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

/**
 * userHiddenSectionsForList is matched against section ids, and closedSectionState replaces the
 * state's closeSectionStates as a whole.
 */
class ListContentChangedReducer(
        private val listContent: BringListContent,
        private val sectionLeadsForArticleLanguage: Map<String, List<BringSectionLead>>,
        private val userHiddenSectionsForList: List<String?>,
        private val listItemDetails: List<BringListItemDetail>,
        private val validAds: Map<String, SponsoredProduct>,
        private val validDiscounts: List<BringDiscountEntity>,
        private val closedSectionState: Set<String>,
        private val promotedSectionsList: List<BringPromotedSectionConfiguration.PromotedSection>,
        private val isFirstAppRun: Boolean,
        private val searchStash: BringSearchStash,
) : BringMviReducer<BringHomeViewState> {

    public override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        // The mapper is copied, not replaced, so any setting not listed here carries over from the
        // previous state; this copy feeds the cell mapper and is also stored in the returned
        // state.
        val itemCellMapper = previousState.itemCellMapper.copy(
                allListItemDetailsAsList = listItemDetails,
                adItems = validAds,
                currentPurchase = listContent.purchase,
                validLocalDiscounts = validDiscounts,
        )

        val homeListContentCellMapper = BringHomeListContentCellMapper(
                previousState,
                itemCellMapper,
                listContent,
                isFirstAppRun,
        )

        // A null current list stays null. Otherwise only emptyToolbarTheme is refreshed from the new
        // purchase.
        val currentList = previousState.currentList?.copy(emptyToolbarTheme = listContent.purchase.isEmpty())

        val allSections = listContent.sections
        // Sections without items are dropped before the split, so neither catalog nor promoted
        // cells are built for empty sections.
        val catalogSectionsNotCompletelyEmpty = allSections.filter { it.bringItems.isNotEmpty() }
        val catalogSectionsSearcheable: List<BringSection> = catalogSectionsNotCompletelyEmpty.filter { it.type != BringSection.Type.PROMOTED }
        val promotedSections: List<BringSection> = catalogSectionsNotCompletelyEmpty.filter { it.type == BringSection.Type.PROMOTED }

        // Searching stays Searching but is re-created with the stash's current item; every other
        // mode falls back to Browse.
        val homeViewMode = when (previousState.homeViewMode) {
            is BringHomeViewMode.Searching -> BringHomeViewMode.Searching(searchStash.currentItem)
            else -> BringHomeViewMode.Browse
        }

        val mappedPromotedSections = homeListContentCellMapper.mapPromotedSections(promotedSections, promotedSectionsList)

        // On a first app run where both purchase and recently are empty, no catalog section cells
        // are shown; if either list has items, the sections are built.
        val catalogSectionCells = if (isFirstAppRun && listContent.purchase.isEmpty() && listContent.recently.isEmpty()) {
            emptyList()
        } else {
            // Hidden ids are matched by equality with sectionId.
            val visibleCatalogSections = catalogSectionsSearcheable.filter { section -> !userHiddenSectionsForList.contains(section.sectionId) }
            visibleCatalogSections
                    .mapIndexed { i, section ->
                        val position = when {
                            // This check must come first, because with one section index 0 is also
                            // lastIndex and would otherwise get TOP; with three sections the
                            // positions are TOP, CENTER, BOTTOM, and with two they are TOP,
                            // BOTTOM.
                            visibleCatalogSections.size == 1 -> CatalogSectionCell.Position.TOP_BOTTOM
                            i == 0 -> CatalogSectionCell.Position.TOP
                            i == visibleCatalogSections.lastIndex -> CatalogSectionCell.Position.BOTTOM
                            else -> CatalogSectionCell.Position.CENTER
                        }

                        CatalogSectionCell(
                                sectionLead = sectionLeadsForArticleLanguage[section.sectionId]?.firstOrNull { !it.isInsideSection },
                                section = section,
                                position = position,
                        )
                    }
        }

        val purchaseCells: List<BringRecyclerViewCell> = homeListContentCellMapper.mapPurchase(homeViewMode = homeViewMode)
        val catalogCells = homeListContentCellMapper.mapRecommendations()

        // Read back from the mapper; it supplies the cellsHolder, renderingConfig and previous
        // view mode used for the recently section below.
        val currentStateProperties = homeListContentCellMapper.previousState

        val currentSectionHolder = currentStateProperties.cellsHolder
        val renderingConfig = currentStateProperties.renderingConfig
        val recentlySectionHolder = currentSectionHolder.recently
        // An in-between cell on the recently holder means the edit buttons are showing, and that
        // decides whether items get a Selectable marker below.
        val actualHasInBetween = recentlySectionHolder?.inBetweenCell != null
        // The open state is looked up by a fixed key in the previous state's closed-section set,
        // not in the closedSectionState passed to this reducer.
        val isRecentlyOpen = !currentStateProperties.closeSectionStates.contains("Zuletzt verwendet")

        // While the edit buttons are shown, recently items stay selectable and keep their selection
        val recentlyItems = homeListContentCellMapper.itemCellMapper.mapItemsForContext(
                homeListContentCellMapper.listContent.recently,
                homeListContentCellMapper.columnCount,
                BringItemContext.RECENTLY,
                renderingConfig.viewItemType,
                null,
                currentStateProperties.homeViewMode,
        ).map { cell ->
            val cellEmbellishments = if (actualHasInBetween) {
                // If the in-between cell is some other type, the cast yields null and every item
                // is marked unselected.
                val buttonsCell = currentStateProperties.cellsHolder.recently?.inBetweenCell as? RecentlyButtonsCell
                val isSelected = buttonsCell?.selectedItemUuids?.contains(cell.bringItem.uuid) ?: false
                cell.cellEmbellishments + BringItemCellEmbellishment.Selectable(isSelected)
            } else {
                // Without buttons, any leftover Selectable marker is stripped so items render as
                // plain cells.
                cell.cellEmbellishments.filter { it !is BringItemCellEmbellishment.Selectable }
            }
            cell.copy(cellEmbellishments = cellEmbellishments)
        }

        // With no holder yet, a new section header is built from the rendering config with no
        // in-between cell; an existing holder keeps its in-between cell and only its open state
        // and items change.
        val recentlySectionState: SectionHolder = when (recentlySectionHolder) {
            null -> {
                val section = RecentlySectionCell(isRecentlyOpen, StringPreferredText(renderingConfig.recentlySectionName), renderingConfig.hasBetterRecently)
                SectionHolder(section, recentlyItems, null)
            }
            else -> {
                recentlySectionHolder.copy(
                        section = recentlySectionHolder.section.updateOpenState(isRecentlyOpen),
                        items = recentlyItems,
                )
            }
        }

        // Only the listed fields change; the other cellsHolder parts and state fields carry over
        // unchanged.
        return previousState.copy(
                currentList = currentList,
                cellsHolder = currentStateProperties.cellsHolder.copy(
                        purchase = purchaseCells,
                        recommendations = catalogCells,
                        recently = recentlySectionState,
                        promotedSections = mappedPromotedSections,
                        catalogSections = catalogSectionCells,
                ),
                itemCellMapper = itemCellMapper,
                closeSectionStates = closedSectionState,
                homeViewMode = homeViewMode,
        )
    }
}
