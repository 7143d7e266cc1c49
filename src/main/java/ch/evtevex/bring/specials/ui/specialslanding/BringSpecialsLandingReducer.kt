/*
 * Turns a successful specials front response into the flat list of recycler view cells that the
 * specials landing screen shows. generateAllCells walks the modules in the order received and maps
 * each supported module type to its cells. It relies on generateItemCells to turn item ids into
 * item cells, and on generatePromotedTemplateModelCells to build one cell per promoted template. A
 * list selector and a sponsored label can go ahead of the module cells, but only when at least one
 * module produced a cell. Nothing is stored between calls, so the output depends only on the
 * arguments.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.SelectorCell
import ch.evtevex.bring.specials.model.BringSpecialsFront
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * Reducer contract for the landing view state; cell building sits in the companion so it can be
 * called without a reducer instance.
 */
interface BringSpecialsLandingReducer : BringMviReducer<BringSpecialsLandingViewState> {
    companion object {
        /**
         * Exposes generateAllCells as a static method on the interface for Java callers.
         */
        @JvmStatic
        fun generateAllCells(
            bringSpecialsFront: BringSpecialsFront.Success,
            selectedListName: String,
            selectedListPosition: Int,
            cellMapper: BringItemCellMapper,
            listStyle: BringListStyle,
            listContent: BringListContent,
            listCount: Int
        ): ArrayList<BringRecyclerViewCell> {
            // Collects the cells of all modules in module order; only non-null cells are ever
            // added, despite the nullable element type.
            val modulesCells: MutableList<BringRecyclerViewCell?> = ArrayList()
            // Read once here and checked after the loop to decide whether a sponsored label is
            // shown.
            val adIndicatorText = bringSpecialsFront.adIndicatorText

            for (module in bringSpecialsFront.modules) {
                // This single bottom space object closes every items and spotlight module that
                // yields at least one item cell.
                val cell = BottomSpaceCell
                when (module) {
                    is BringSpecialsFront.BringSpecialsModule.ItemsModule -> {
                        val title = module.title
                        // Stays null when the module has no title, and the null is filtered out
                        // below, so untitled modules start directly with their items.
                        var titleCell: BringRecyclerViewCell? = null
                        if (title != null) {
                            titleCell = TitleCell(title, module.attribution)
                        }
                        // List style puts one item per row; any other style lays items out in a
                        // three-column grid.
                        val itemCellSpan = if (listStyle == BringListStyle.LIST) 1 else 3
                        val cellType = if (listStyle == BringListStyle.LIST) BringSpecialsCellType.ITEM_LIST_CELL else BringSpecialsCellType.ITEM_TILE_CELL
                        val itemCells: MutableList<BringRecyclerViewCell?> = ArrayList()
                        itemCells.addAll(
                            generateItemCells(
                                module.itemIds,
                                cellMapper,
                                itemCellSpan,
                                cellType,
                                listContent,
                                module.tracking
                            )
                        )
                        // A module whose ids resolve to no items adds nothing, not even its title.
                        // For example, a titled module with two ids and no match adds no cells,
                        // while one match adds a title, one item cell and the bottom space.
                        val moduleCells: MutableList<BringRecyclerViewCell?> = if (itemCells.isEmpty()) {
                            mutableListOf()
                        } else {
                            listOf(titleCell)
                                .plus(itemCells)
                                .plus(cell)
                                .filterNotNull().toMutableList()
                        }
                        // order is important!
                        modulesCells.addAll(moduleCells.filterNotNull())
                    }
                    is BringSpecialsFront.BringSpecialsModule.SpotlightItemsModule -> {
                        // Spotlight modules get their own title cell type, and only when a title
                        // is present.
                        val spotlightTitleCell = module.title?.let { SpotlightTitleCell(it) }
                        // Spotlight tiles use a two-column grid, not three, so each tile is wider
                        // than a regular item tile.
                        val itemCellSpan = if (listStyle == BringListStyle.LIST) 1 else 2
                        val cellType = if (listStyle == BringListStyle.LIST) BringSpecialsCellType.SPOTLIGHT_ITEM_LIST_CELL else BringSpecialsCellType.SPOTLIGHT_ITEM_TILE_CELL
                        val itemCells: MutableList<BringRecyclerViewCell?> = ArrayList()
                        itemCells.addAll(
                            generateItemCells(
                                module.itemIds,
                                cellMapper,
                                itemCellSpan,
                                cellType,
                                listContent, module.tracking
                            )
                        )
                        val moduleCells: MutableList<BringRecyclerViewCell?> = if (itemCells.isEmpty()) {
                            mutableListOf()
                        } else {
                            listOf(spotlightTitleCell)
                                .plus(itemCells)
                                .plus(cell)
                                .filterNotNull().toMutableList()
                        }
                        // order is important!
                        modulesCells.addAll(moduleCells.filterNotNull())
                    }
                    is BringSpecialsFront.BringSpecialsModule.HeroGenericModule -> {
                        // Hero and inspiration modules always become exactly one cell each, with
                        // their fields passed straight through.
                        modulesCells.add(
                            HeroBannerCell(
                                module.title,
                                module.attribution,
                                module.campaign,
                                module.imageUrl,
                                module.deeplink,
                                module.tracking
                            )
                        )
                    }
                    is BringSpecialsFront.BringSpecialsModule.InspirationPostModule -> {
                        modulesCells.add(
                            InspirationPostCell(
                                module.title,
                                module.attribution,
                                module.campaign,
                                module.imageUrl,
                                module.text,
                                module.primaryActionText,
                                module.deeplink,
                                module.isAd,
                                module.tracking
                            )
                        )
                    }
                    is BringSpecialsFront.BringSpecialsModule.PromotedTemplateModule -> {
                        val moduleCells: MutableList<BringRecyclerViewCell?> = mutableListOf()
                        val tracking = module.tracking
                        // The title is added before the template count is checked, so a module
                        // with an empty template list still shows its title.
                        moduleCells.add(TitleCell(module.title, module.attribution))
                        module.promotedTemplates
                            .apply {
                                // Two or more templates are wrapped in one list cell that carries
                                // the module's aspect ratio; a single template is added as a
                                // standalone cell.
                                if (size > 1) {
                                    map {
                                        generatePromotedTemplateModelCells(
                                            it,
                                            tracking
                                        )
                                    }.also {
                                        PromotedTemplateListCell(
                                            module.title,
                                            module.campaign,
                                            module.aspectRatioHeight,
                                            module.aspectRatioWidth,
                                            it
                                        ).also { moduleCells.add(it) }
                                    }
                                } else {
                                    map {
                                        generatePromotedTemplateModelCells(
                                            it,
                                            tracking
                                        )
                                    }.also {
                                        // Here the size is 0 or 1; an empty template list adds
                                        // no template cell.
                                        it.firstOrNull()?.also {
                                            moduleCells.add(it)
                                        }
                                    }
                                }
                            }

                        // Adds the title, then the template list cell or the single template cell.
                        modulesCells.addAll(moduleCells)
                    }
                    is BringSpecialsFront.BringSpecialsModule.SectionLeadModule -> {
                        // A section lead module maps to one cell holding its image, campaign,
                        // deeplink and tracking.
                        modulesCells.add(
                            SectionLeadCell(
                                module.imageUrl,
                                module.campaign,
                                module.deeplink,
                                module.tracking
                            )
                        )
                    }
                    else -> Unit
                }
            }
            // The selector appears only when the user has more than one list and some module
            // produced cells, so an empty page shows no selector.
            val listSelector = if (modulesCells.isNotEmpty() && listCount > 1) SelectorCell(selectedListName, selectedListPosition, 0) else null
            // The sponsored label needs module cells, a front flagged as an ad and an indicator
            // text that is neither null nor blank.
            val sponsoredCell = if (modulesCells.isNotEmpty() && bringSpecialsFront.isAd && adIndicatorText.isNotNullOrBlank()) SponsoredCell(adIndicatorText) else null

            // Resulting order is selector, then sponsored label, then module cells; absent header
            // cells are dropped.
            val combinedList = listOf(listSelector, sponsoredCell)
                .plus(modulesCells)
                .filterNotNull().toMutableList()

            return combinedList.toCollection(ArrayList())
        }

        /**
         * Builds item cells for one module. For each id it takes every purchase entry with that
         * id, or else falls back to the lookup by id, and then maps all found items in a single
         * call.
         */
        private fun generateItemCells(productIdList: List<BringSpecialsFront.BringSpecialsModel.Item>, cellMapper: BringItemCellMapper, span: Int, cellType: BringSpecialsCellType, listContent: BringListContent, trackingResponse: TrackingConfigurationResponse?): MutableList<BringRecyclerViewCell> {

            val specialItems: MutableList<BringItem?> = ArrayList()
            for (item in productIdList) {
                val productId = item.itemId
                // The filter runs before the null check, but its result is only used when the id
                // is not null.
                val itemsByProductId = listContent.purchase.filter { bringItem -> bringItem.itemId == productId }
                if (productId != null) {

                    // Several purchase entries with the same id are all added. The fallback item
                    // has any non-empty specification cleared, so items that are not yet purchased
                    // never show one. An id with no match adds nothing.
                    specialItems.addAll(
                        when {

                            itemsByProductId.isNotEmpty() -> itemsByProductId
                            else -> listContent.getItemByItemId(productId)
                                ?.let { listOf(if (it.specification.isNullOrEmpty()) it else it.copy(specification = "")) } ?: emptyList()
                        }
                    )
                }
            }

            val cells: MutableList<BringRecyclerViewCell?> = mutableListOf()
            // The mapper receives the column count, so its output follows the span chosen by the
            // caller.
            cells.addAll(
                cellMapper.mapItemsForContext(
                    bringItems = specialItems.filterNotNull(),
                    numberOfColumns = span,
                    context = when (cellType) {
                        // Both spotlight cell types get the spotlight context; every other type
                        // uses the catalog context (both show the ad indicator).
                        BringSpecialsCellType.SPOTLIGHT_ITEM_LIST_CELL, BringSpecialsCellType.SPOTLIGHT_ITEM_TILE_CELL -> BringItemContext.SPOTLIGHT
                        else -> BringItemContext.CATALOG
                    },
                    viewItemType = cellType,
                    trackingConfigurationResponse = trackingResponse,
                    homeViewMode = BringHomeViewMode.Browse
                )
            )

            // Returns a fresh empty list, or the mapped cells with any nulls removed.
            return when {
                cells.isEmpty() -> mutableListOf()
                else -> cells.filterNotNull().toMutableList()
            }
        }

        /**
         * Maps one promoted template to a cell, passing the module's tracking configuration along
         * with the template's own fields.
         */
        private fun generatePromotedTemplateModelCells(template: BringSpecialsFront.BringSpecialsModel.PromotedTemplate, trackingResponse: TrackingConfigurationResponse?): PromotedTemplateCell {
            val uuid = template.uuid
            val contentSrcUrl = template.contentSrcUrl
            val type = template.type
            // Only the exact strings "RECIPE" and "RECIPE_COLLECTION" get their own view model
            // types; any other value, including null, is shown as a plain template.
            val typeFactory = when (type) {
                "RECIPE" -> BringTemplateViewModelType.RECIPE
                "RECIPE_COLLECTION" -> BringTemplateViewModelType.RECIPE_COLLECTION
                else -> BringTemplateViewModelType.TEMPLATE
            }
            val tags = template.tags

            return PromotedTemplateCell(
                template.likeCount,
                typeFactory,
                template.tracking,
                trackingResponse,
                uuid,
                contentSrcUrl,
                template.title,
                template.attribution,
                template.campaign,
                template.imageUrl,
                tags,
                template.isPromoted,
                template.isAd
            )
        }
    }
}
