/*
 * Builds the first discounts screen state from two discount mappings (offers matching the list and
 * all offers), the list content and the location permission. reduce calls mapDiscounts once for
 * current and once for upcoming discounts. mapDiscounts emits section headers and calls
 * mapToDiscountCells, which gives each discount a status, a grid span, an optional weekday label
 * and its linked list item. createOverViewCell then wraps each section with an optional location
 * cell and a spacer, and indexes its category headers.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.R
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.common.R.string.calculateIndexForGridRecycleView
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountCategory
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder

class DiscountsInitialReducer(
    val mappingDiscountsMapping: BringDiscountsMapping,
    val allDiscountsMapping: BringDiscountsMapping,
    val listContent: BringListContent,
    val permissionState: LocationPermissionState,
    val listItemsForCurrentList: List<BringListItemDetail>,
    val columnCount: Int,
) : BringMviReducer<BringDiscountMapperViewState> {

    /**
     * Read once at construction and passed to the status lookup for every discount cell.
     */
    val purchase = listContent.purchase

    /**
     * Prints only the short weekday name. It is passed only for upcoming discounts, so only those
     * cells get a day label.
     */
    val shortWeekDay = DateTimeFormatterBuilder().appendDayOfWeekShortText().toFormatter()

    override fun reduce(previousState: BringDiscountMapperViewState): BringDiscountMapperViewState {
        val itemAddedSummaryCell = TextResourceCell(BringDiscountsViewType.SUBTITLE, R.string.DISCOUNT_SECTION_MATCHING_OFFERS_TITLE)
        val giftsSummaryCell = TextResourceCell(BringDiscountsViewType.TITLE, R.string.DISCOUNT_SECTION_ALL_OFFERS_TITLE)

        // The null formatter leaves current discount cells without a day label.
        val currentDiscounts = mapDiscounts(
            itemAddedSummaryCell,
            mappingDiscountsMapping.currentDiscounts,
            giftsSummaryCell,
            allDiscountsMapping.currentDiscounts,
            null,
        )
        val upcomingDiscounts = mapDiscounts(
            itemAddedSummaryCell,
            mappingDiscountsMapping.upcomingDiscounts,
            giftsSummaryCell,
            allDiscountsMapping.upcomingDiscounts,
            shortWeekDay,
        )


        // The current section is always added, even when it is empty. The upcoming section is
        // added only when it has cells.
        return previousState.copy(
            cells = listOfNotNull(
                createOverViewCell("current", currentDiscounts),
                if (upcomingDiscounts.isNotEmpty()) createOverViewCell(
                    "upcoming",
                    upcomingDiscounts,
                ) else null ),
            permissionCapsule = if (permissionState == LocationPermissionState.GRANTED) {
                StringPreferredText(allDiscountsMapping.cityName, R.string.DISCOUNT_LOCATION)
            } else {
                null
            },
            isLoading = false,
            showEmptyState = upcomingDiscounts.isNotEmpty() && currentDiscounts.isEmpty(),
            cityName = allDiscountsMapping.cityName,
        )
    }

    fun createOverViewCell(key: String, cells: List<BringRecyclerViewCell>): DiscountOverViewCell {
        // getLocationCell may yield nothing, so the section starts with zero or one location cell.
        val locationCell = listOfNotNull(getLocationCell(permissionState))
        val spacerCell = BringStaticCell(8)
        val tempCells: List<BringRecyclerViewCell> = locationCell + cells + spacerCell
        // Maps each cell position to the running index of cells with view type 2 seen so far (starting at -1).
        var discountLayoutIndex = -1
        // Example: cell view types [x, 2, y, 2] give {0: -1, 1: 0, 2: 0, 3: 1}. Cells before the
        // first type-2 cell map to -1.
        val cellIndexToDiscountLayoutIndex = tempCells.mapIndexed { index, cell ->
            if (cell.viewType == 2) discountLayoutIndex++
            index to discountLayoutIndex
        }.toMap()


        // Picks the category headers (TextCell type 2, as mapDiscounts creates them). Each index
        // is a position in tempCells, so it already counts the leading location cell.
        val discountCategoryCells = tempCells.withIndex().mapNotNull { (index, bringRecyclerViewCell) ->
            (bringRecyclerViewCell as? TextCell)?.takeIf { it.type == 2 }?.run {
                DiscountCategoryCell(title, index)
            }
        }
        return DiscountOverViewCell(
            key,
            tempCells,
            discountCategoryCells,
            cellIndexToDiscountLayoutIndex,
        )
    }

    fun mapDiscounts(
        matchingOffersCell: TextResourceCell,
        mappingCategories: List<BringDiscountCategory>,
        allOffersCell: TextResourceCell,
        allCategories: List<BringDiscountCategory>,
        formatter: DateTimeFormatter?,
    ): List<BringRecyclerViewCell> {
        val result = mutableListOf<BringRecyclerViewCell>()

        // Without matching categories the matching header is left out too.
        if (mappingCategories.isNotEmpty()) {
            result.add(matchingOffersCell)
            result.addAll(
                mappingCategories.flatMap { it.discounts }.mapToDiscountCells(
                    1, mappingDiscountsMapping.trackings,
                    formatter,
                    BringDiscountsViewType.MAPPING,
                ),
            )
        }
        // Same rule for all offers: no categories means no header.
        if (allCategories.isNotEmpty()) {
            result.add(allOffersCell)
            result.addAll(
                allCategories.flatMap { category ->
                    listOf(TextCell(2, category.name)) + category.discounts.mapToDiscountCells(
                        columnCount,
                        allDiscountsMapping.trackings,
                        formatter,
                        BringDiscountsViewType.DISCOUNT,
                    )
                },
            )
        }

        return result
    }

    fun List<BringDiscount>.mapToDiscountCells(
        columnCount: Int,
        allTrackings: Map<String, List<BringConfigurableTracking>>,
        formatter: DateTimeFormatter?,
        bringDiscountsViewType: BringDiscountsViewType,
    ): List<BringRecyclerViewCell> {
        // Inside this lambda `it` is the discount, and size is the size of the receiver list.
        return mapIndexed { index, it ->
            val discountStatus = DiscountStatus.getDiscountCurrentStatus(
                purchase,
                listItemsForCurrentList,
                it,
            )
            // The span depends on the discount's position in its run, the run's length and the
            // column count.
            val span = calculateIndexForGridRecycleView(
                index,
                size,
                columnCount,
            )
            // Null unless a formatter is given and the discount has a validFrom date.
            val formattedCabDay = formatter?.let { formatter -> it.validFrom?.toString(formatter) }

            // Null when the discount has no mappingItemId. Otherwise the item is looked up in the
            // list content.
            val mappingItem = it.mappingItemId?.let { itemId -> listContent.getItemByItemId(itemId) }

            DiscountCell(
                it,
                span,
                formattedCabDay,
                mappingItem,
                allTrackings,
                discountStatus,
                bringDiscountsViewType,
            )
        }
    }
}
