/*
 * Turns the search screen's current data into the ordered list of recycler view cells it shows.
 * `mapState` walks the configured modules in order and appends each module's section. It draws on
 * the constructor values and on two helpers: `isInPurchase` filters out items already on the list,
 * and `getItemAttributesCell` builds the purchase-condition row. A section whose filtered data is
 * empty adds no cells at all, not even its title. A bottom padding cell always closes the list.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap
import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.SafeTextCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.MatchingDiscountWithTitleCell
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell
import ch.evtevex.bring.itemdetails.ui.specifications.FlavourCell
import ch.evtevex.bring.itemdetails.ui.specifications.FlavourLiteCell
import ch.evtevex.bring.itemdetails.ui.specifications.SuggestedSpecificationCell
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty

/**
 * Holds one snapshot of search data, passed in at construction; every section reads these values
 * and none of them is changed during mapping.
 */
internal class BringSearchCellsMapper(
    previousState: BringItemSearchViewState,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
    searchConfig: BringSearchConfig,
    val columnCountInTilesMode: Int,
    val pantryPredictions: List<BringItem>,
    val recommendedSection: BringRecommendedSectionInSearch,
    val complementaryProducts: List<Pair<BringItem, Bitmap?>>,
    val suggestedProducts: List<BringItem>,
    val suggestedSpecs: List<BringSpecification.Suggested>,
    val flavours: List<BringSpecification.Flavour>,
    val selectedItem: BringItem?,
    val selectedItemForProductSuggestion: BringItem?,

    val matchingDiscounts: BringMatchingDiscounts,

    val listContent: BringListContent?,

    val itemDetailsForCurrentList: List<BringListItemDetail>,
    listType: BringListStyle,
) {
    /**
     * Taken from the previous view state, so the embellishment logic used for recommended-section
     * items carries over between mappings.
     */
    val itemMapper: BringItemCellMapper = previousState.itemMapper

    /**
     * Returns null whenever the purchase-conditions toggle is off, so callers can drop the row
     * with `filterNotNull`. An item without a `PurchaseConditions` attribute is treated as all
     * three flags false. Example: no conditions attribute but one active brochure discount gives
     * urgent false, discounted true, convenient false.
     */
    fun getItemAttributesCell(item: BringItem): SearchItemAttributesCell? {
        return if (itemPurchaseConditionsToggle.enabled) {
            val conditions = item.attributes.filterIsInstance<BringItemAttribute.PurchaseConditions>().firstOrNull()
                    ?: BringItemAttribute.PurchaseConditions(false, false, false)
            // An active brochure discount marks the item as discounted even when the user never
            // set the discounted condition, because the two are OR-ed below.
            val isDiscounted = item.attributes.filterIsInstance<BringBrochureDiscountAttribute>().any { it.isActive() }

            // Options are listed in the fixed order urgent, discounted, convenient, which is the
            // order the row shows them in.
            val uiOptions = listOf(
                    ItemAttributeRecyclerViewCell.PurchaseConditionOption(conditions.urgent, R.string.ITEM_PURCHASE_CONDITION_URGENT, R.drawable.ic_urgency, BringItemAttribute.PurchaseConditions.Type.URGENT),
                    ItemAttributeRecyclerViewCell.PurchaseConditionOption(conditions.discounted || isDiscounted, R.string.ITEM_PURCHASE_CONDITION_DISCOUNTED, R.drawable.ic_discounted, BringItemAttribute.PurchaseConditions.Type.DISCOUNTED),
                    ItemAttributeRecyclerViewCell.PurchaseConditionOption(conditions.convenient, R.string.ITEM_PURCHASE_CONDITION_CONVENIENT, R.drawable.ic_convenient, BringItemAttribute.PurchaseConditions.Type.CONVENIENT),
            )

            SearchItemAttributesCell(item, uiOptions)
        } else {
            null
        }
    }


    /**
     * Matching is by `itemId` only. A null list content or a missing purchase section counts as
     * "not in purchase", so nothing is filtered out then.
     */
    fun isInPurchase(item: BringItem): Boolean {
        return listContent?.purchase?.any { it.itemId == item.itemId } ?: false
    }


    /**
     * Sections appear in the order of `modules`. A module type listed twice adds its section
     * twice. An empty module list still yields a list holding just the bottom padding cell.
     */
    fun mapState(modules: List<BringSearchConfig.Module>): List<BringRecyclerViewCell> {
        return buildList<BringRecyclerViewCell> {
            modules.forEach { module ->
                when (module.type) {
                    // Items already in the purchase are dropped first. The header and chips are
                    // only added when at least one prediction remains.
                    BringSearchConfig.ModuleType.PANTRY_PREDICTIONS -> {
                        addAll(buildList {
                            pantryPredictions
                                .mapNotNull { if (!isInPurchase(it)) GenericChipCell.PantryPredictionCell(it) else null }
                                .takeIf {
                                    it.isNotEmpty()
                                }
                                ?.let {
                                    // The header carries a navigation event to the predictions
                                    // screen, unlike the plain text titles used by the other
                                    // sections.
                                    add(SearchTitleWithNavigationCell(
                                            title = AndroidResourcePreferredText(R.string.PANTRY_PREDICTION_SECTION_HEADER_TITLE),
                                            navigationEvent = SearchItemNavigationEvent.Predictions,
                                    ))
                                    add(BringSearchChipsCell(it, BringSearchViewType.PANTRY_SUGGESTIONS))
                                }
                        })
                    }

                    // The whole section depends on `selectedItemForProductSuggestion`; without it
                    // nothing is added, even if product lists are present.
                    BringSearchConfig.ModuleType.COMPLEMENTARY_PRODUCTS -> {
                        addAll(buildList {
                            selectedItemForProductSuggestion?.let {
                                val selectedItemId = it.itemId
                                val complementaryProductsCell = complementaryProducts
                                        .mapNotNull { product ->
                                            if (!isInPurchase(product.first)) {
                                                // Sponsored complementary products carry their
                                                // optional ad indicator bitmap. Each chip is linked
                                                // to the selected item's id.
                                                GenericChipCell.ProductSuggestionCell(
                                                        item = product.first,
                                                        linkedItemId = selectedItemId,
                                                        isSponsoredProduct = true,
                                                        adIndicator = product.second
                                                )
                                            } else {
                                                null
                                            }
                                        }
                                // This local shadows the property of the same name; from here on
                                // `suggestedProducts` means the filtered chip cells.
                                val suggestedProducts = suggestedProducts
                                        .mapNotNull { product ->
                                            if (!isInPurchase(product)) {
                                                GenericChipCell.ProductSuggestionCell(
                                                        item = product,
                                                        linkedItemId = selectedItemId,
                                                        isSponsoredProduct = false,
                                                        adIndicator = null
                                                )
                                            } else {
                                                null
                                            }
                                        }
                                // Sponsored chips always come before the plain suggestions in the
                                // combined row.
                                val suggestions = complementaryProductsCell + suggestedProducts
                                if (suggestions.isNotEmpty()) {
                                    // The title is formatted with the selected suggestion item's
                                    // name.
                                    add(SafeTextCell(
                                            type = BringSearchViewType.TITLE.ordinal,
                                            text = AndroidResourcePreferredText(R.string.SEARCH_PRODUCT_RECOMMENDATION_SECTION_HEADER_TITLE, it.name)
                                    ))
                                    add(BringSearchChipsCell(suggestions, BringSearchViewType.PRODUCT_SUGGESTIONS))
                                }
                            }
                        })
                    }

                    // The title cell is built before the null check, so a fallback name is needed.
                    // No cells are added when `selectedItem` is null.
                    BringSearchConfig.ModuleType.PRODUCT_SPECS -> {
                        addAll(buildList {
                            val titleCell = SafeTextCell(
                                            type = BringSearchViewType.TITLE.ordinal,
                                            text = AndroidResourcePreferredText(R.string.ITEM_DETAIL_SPECIFICATION_SECTION_TITLE, selectedItem?.name ?: "")
                            )
                    // Both branches need a selected item; the suggestions branch also needs at
                    // least one suggested specification.
                    if (selectedItem != null && suggestedSpecs.isNotNullOrEmpty()) {
                        // The item's specification string is split on ", " and empty pieces are
                        // dropped. Example: "1 l, bio" gives ["1 l", "bio"], while an empty
                        // specification gives an empty list. Only whole pieces count: a suggested
                        // spec "bio" is marked selected, but "bi" is not.
                        val selectedSpecs = selectedItem.specification.split(", ").filterNot { it.isEmpty() }

                        // Each suggestion keeps the order of `suggestedSpecs` and is flagged by
                        // whether it already occurs in the item's specification.
                        val suggestedSpecCells: List<SuggestedSpecificationCell> = suggestedSpecs
                                .map { /* item's spec */ it.spec }
                                .map { SuggestedSpecificationCell(it, selectedItem.itemId, selectedSpecs.contains(it), false) }

                        // Order: title, spec chips, static cell, attribute row, details. The
                        // attribute row is null when the toggle is off, and `filterNotNull`
                        // removes it.
                        addAll(listOf(
                                titleCell,
                                SearchSpecificationsCell(selectedItem, suggestedSpecCells, BringSearchViewType.SPECIFICATIONS),
                                BringStaticCell(11),
                                getItemAttributesCell(selectedItem),
                                SearchSpecificationDetailsCell(selectedItem),
                        ).filterNotNull())
                    } else if (selectedItem != null) {
                        // Without suggestions the spec chips and static cell are left out, but the
                        // attribute row and details are still shown for the selected item.
                        addAll(listOf(
                            titleCell,
                            getItemAttributesCell(selectedItem),
                            SearchSpecificationDetailsCell(selectedItem),
                        ).filterNotNull())
                            }
                        })
                    }

                    BringSearchConfig.ModuleType.FLAVOURS -> {
                        addAll(buildList {
                            // Flavours need a selected item as well, because each cell is tied to
                            // its id and to its current specification.
                            if (flavours.isNotNullOrEmpty() && selectedItem != null) {
                                val selectedItemId = selectedItem.itemId
                                // Parsed the same way as in the specifications section, so a
                                // flavour counts as selected only when it matches a whole
                                // comma-separated piece.
                                val selectedSpecs = selectedItem.specification.split(", ").filterNot { it.isEmpty() }

                                // Without a packshot for every flavour, all flavours are shown as lite cells
                                val specCells = if (flavours.any { it.packshotUrl.isNullOrBlank() }) {
                                    // The lite cells carry no image, just the spec, item id and
                                    // selected flag.
                                    flavours.map { flavour -> FlavourLiteCell(flavour.spec, selectedItemId, selectedSpecs.contains(flavour.spec)) }
                                } else {
                                    flavours.map { flavour -> FlavourCell(flavour.spec, flavour.packshotUrl, selectedItemId, selectedSpecs.contains(flavour.spec)) }
                                }

                                // The flavour title has no format argument, unlike the other
                                // resource titles here.
                                addAll(listOf(
                                        SafeTextCell(
                                            type = BringSearchViewType.TITLE.ordinal,
                                            text = AndroidResourcePreferredText(R.string.ITEM_DETAIL_SECTION_HEADER_PRODUCT_FLAVOURS)
                                        ),
                                        SearchSpecificationsCell(selectedItem, specCells, BringSearchViewType.FLAVOURS)
                                ))
                            }
                        })
                    }

                    // This module type is matched, but its branch adds no cells.
                    BringSearchConfig.ModuleType.RECOMMENDATIONS -> {
                    }

                    // Purchased items are removed before counting, so the grid positions are
                    // computed over only the items actually shown.
                    BringSearchConfig.ModuleType.RECOMMENDED_SECTION -> {
                        addAll(buildList {
                            val filteredListResult = recommendedSection.bringItems
                                    .filter { !isInPurchase(it) }
                            // Example: 5 recommended items with 1 already in the purchase gives
                            // `totalResults` 4, and grid indices are computed for positions 0 to
                            // 3.
                            val totalResults = filteredListResult.size

                            filteredListResult
                                    .mapIndexed { resultIndex, item ->
                                        val itemContext = BringItemContext.RECOMMENDED_SECTION
                                        // The grid index depends on the position, the filtered
                                        // total and the tile column count; it is passed to the
                                        // cell as `gridIndex`.
                                        val indexForGridRecycleView = calculateIndexForGridRecycleView(
                                            resultIndex,
                                            totalResults,
                                            columnCountInTilesMode
                                        )
                                        // `isInPurchase` is hard-coded to false because purchased
                                        // items were already filtered out above.
                                        BringViewItemCell(
                                                bringItem = item,
                                                isInPurchase = false,
                                                itemEmbellishments = itemMapper.getEmbellishmentsForBringItem(item, itemContext),
                                                cellEmbellishments = emptyList(),
                                                gridIndex = indexForGridRecycleView,
                                                context = itemContext,
                                                type = BringSearchViewType.RECOMMENDED_SECTION,
                                                trackingConfig = null,
                                        )
                                    }
                                    .takeIf { it.isNotEmpty() }
                                    ?.let {
                                        // The title uses the section's own string rather than a
                                        // resource, and is added only when at least one item
                                        // survives the filter.
                                        add(SafeTextCell(
                                            type = BringSearchViewType.TITLE.ordinal,
                                            text = StringPreferredText(recommendedSection.sectionTitle),
                                        ))
                                        addAll(it)
                                    }
                        })
                    }

                    // Discounts are shown only for a selected item and only when list content
                    // exists; otherwise this section adds nothing.
                    BringSearchConfig.ModuleType.MATCHING_DISCOUNTS -> {
                        addAll(buildList {
                            selectedItem?.let {
                                // List content is read once into a local, so the null check in
                                // `takeIf` and the mapping lambda both use the same reference.
                                val listContentTmp = listContent

                                val title = AndroidResourcePreferredText(R.string.DISCOUNT_SEARCH_SECTION_HEADER_TITLE, it.name)

                                // Discounts from every group are flattened into one list. An empty
                                // result or a missing list content stops the chain before any cell
                                // is built.
                                matchingDiscounts.discounts
                                        .flatMap { it.discounts }
                                        .takeIf { it.isNotEmpty() && listContentTmp != null }
                                        ?.mapNotNull { discount ->
                                            listContentTmp?.let {
                                                // The status is derived from the current purchase
                                                // list, the list's item details and the discount
                                                // itself.
                                                val discountCurrentStatus = DiscountStatus.Companion.getDiscountCurrentStatus(listContentTmp.purchase, itemDetailsForCurrentList, discount)
                                                val mappingItemId = discount.mappingItemId

                                                // A discount without a mapping item id gets no
                                                // linked item. One whose id is not found gets
                                                // whatever `getItemByItemId` returns.
                                                val item = if (mappingItemId != null) {
                                                    listContentTmp.getItemByItemId(mappingItemId)
                                                } else {
                                                    null
                                                }
                                                // The provider logo, currency and currency-symbol
                                                // flag are the same for every discount and come from
                                                // the shared matching result.
                                                BringDiscountGenericCell.DiscountCell(
                                                        discount = discount,
                                                        currentDiscountStatus = discountCurrentStatus,
                                                        magicIndex = 0,
                                                        bringItem = item,
                                                        viewType = BringSearchViewType.MATCHING_DISCOUNT.ordinal,
                                                        cellType = BringDiscountGenericCell.CellType.DISCOUNT_SEARCH_CELL,
                                                        providerLogoUrl = matchingDiscounts.providerLogoUrl,
                                                        showCurrencySymbol = matchingDiscounts.showCurrencySymbol,
                                                        currency = matchingDiscounts.currency,
                                                )
                                            }
                                        }
                                        ?.let { discounts ->
                                            add(MatchingDiscountWithTitleCell(title, ArrayList(discounts), BringSearchViewType.MATCHING_DISCOUNTS.ordinal))
                                        }
                            }
                        })
                    }
                }
            }
        } + BOTTOM_PADDING_CELL
    }
}
