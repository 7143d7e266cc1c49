/*
 * Builds the view state for one catalog section once the list content has loaded. The constructor
 * resolves the section and its leads up front, so a missing section fails when the reducer is
 * created, not when it reduces. reduce then copies the previous item cell mapper with the current
 * purchase and maps the section's non-spotlight items into cells. It assembles header, spotlight
 * title, spotlight items, section lead and item cells into one CatalogSectionCellHolder inside a
 * copy of the previous state.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.R
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.listthemes.common.BringListTheme

internal class SectionInitialLoadedReducer(
    sectionId: String,
    sectionLeads: Map<String, List<BringSectionLead>>,
    private val listContent: BringListContent,
    private val currentListTheme: BringListTheme?,
) : BringMviReducer<BringCatalogSectionViewState> {

    /**
     * Throws SectionNotInListContent if the id is absent, so every later use of section can assume
     * it is non-null.
     */
    private val section = listContent.getSectionById(sectionId) ?: throw SectionNotInListContent
    /**
     * Null when no leads are keyed under this section id, which later yields no section lead cell.
     */
    private val sectionLead = sectionLeads[sectionId]

    override fun reduce(previousState: BringCatalogSectionViewState): BringCatalogSectionViewState {
        // The copied mapper is both used here and stored back into the state, so later reductions
        // start from a mapper that carries this purchase.
        val itemCellFactory = previousState.itemCellMapper.copy(currentPurchase = listContent.purchase)

        // Spotlight items are removed from the sorted list and keep their order, so an item shown
        // in the spotlight is not repeated among the main cells.
        val mainRecyclerViewItemCells = itemCellFactory.mapItemsForContext(
            bringItems = section.itemsSorted - section.spotlightItems.toSet(),
            numberOfColumns = previousState.columnCount,
            context = BringItemContext.CATALOG,
            viewItemType = previousState.bringViewItemType,
            trackingConfigurationResponse = null,
            homeViewMode = BringHomeViewMode.Browse,
        )

        return previousState.copy(
            currentTheme = currentListTheme,
            sectionId = section.sectionId,
            sectionName = section.name,
            itemCellMapper = itemCellFactory,
            catalogCellHolder = CatalogSectionCellHolder(
                headerCell = getHeader(),
                spotlightTitleCell = getSpotlightTitleCell(),
                spotlightItemCells = mapSpotlightCells(section, itemCellFactory, previousState.columnCount),
                sectionLeadCell = sectionLead?.firstOrNull { it.isInsideSection }?.let(::SectionLeadCell),
                itemCells = mainRecyclerViewItemCells,
            ),
        )
    }

    private fun getHeader(): HeaderCell? {
        val catalogHeaderImageRes = sectionHeaders[section.sectionId]

        val headerUrl = section.headerUrl
        // A header is shown if either source exists. For example, a section whose id is in
        // sectionHeaders but has no URL gets a HeaderCell with only the drawable; a section with
        // neither gets null.
        val hasHeader = headerUrl != null || catalogHeaderImageRes != null
        return if (hasHeader) HeaderCell(catalogHeaderImageRes, headerUrl) else null
    }

    private fun getSpotlightTitleCell(): TextCell? {
        // takeIf runs on the already built cell, so the result is null when there is no spotlight
        // title or when there are no spotlight items.
        return section.spotlightTitle?.let { TextCell(it, BringSectionViewType.TITLE) }.takeIf { section.spotlightItems.isNotEmpty() }
    }

    private companion object {

        /**
         * Looked up by section.sectionId, so only sections whose id equals one of these keys get a
         * bundled drawable header.
         */
        private val sectionHeaders = mapOf(
            "Früchte & Gemüse" to R.drawable.catalog_img_header_gemuese,
            "Brot & Gebäck" to R.drawable.catalog_img_header_brot,
            "Milch & Käse" to R.drawable.catalog_img_header_milch,
            "Fleisch & Fisch" to R.drawable.catalog_img_header_fleisch,
            "Zutaten & Gewürze" to R.drawable.catalog_img_header_zutaten,
            "Fertig- & Tiefkühlprodukte" to R.drawable.catalog_img_header_tiefkuehl,
            "Getreideprodukte" to R.drawable.catalog_img_header_getreide,
            "Snacks & Süsswaren" to R.drawable.catalog_img_header_snacks,
            "Getränke & Tabak" to R.drawable.catalog_img_header_getraenke,
            "Haushalt & Gesundheit" to R.drawable.catalog_img_header_haushalt,
            "Pflege & Gesundheit" to R.drawable.catalog_img_header_pflege,
            "Tierbedarf" to R.drawable.catalog_img_header_tierbedarf,
            "Baumarkt & Garten" to R.drawable.catalog_img_header_garten,
            "Eigene Artikel" to R.drawable.catalog_img_header_eigene,
        )
    }
}
