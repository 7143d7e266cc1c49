/*
 * Turns the discount predictions for the selected discount type into one PantryMappingCell each
 * and replaces the previous cells with them, clearing the loading flag. Each prediction's ratio
 * becomes a fill level with a stock color and a capped percentage. Each discount gets its current
 * status from the list's purchase and item details. The discount's mapped list item is looked up
 * in the list content.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.R
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountPantryMapping
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell.PantryMappingCell
import ch.evtevex.bring.discounts.ui.providerlanding.SelectedDiscountType
import ch.evtevex.bring.pantry.PantryFillLevel

import kotlin.math.roundToInt

class BringDiscountPantryMappingReducer(
    val listContent: BringListContent,
    val listItemsForCurrentList: List<BringListItemDetail>,
    val providerConfig: BringDiscountProvider,
    val selectedDiscountType: SelectedDiscountType,
    val discountPantryMapping: BringDiscountPantryMapping,
) : BringMviReducer<BringDiscountDetailedViewViewState> {

    override fun reduce(previousState: BringDiscountDetailedViewViewState): BringDiscountDetailedViewViewState {
        val cells = ArrayList<PantryMappingCell>()

        // Cells keep the order of discountPredictionList; an empty list yields no cells but still
        // turns loading off.
        discountPantryMapping.getDiscounts(selectedDiscountType).discountPredictionList.forEach { predictionForPantryItem ->
            val priority = predictionForPantryItem.ratio
            val discount = predictionForPantryItem.discount
            // Rounds the ratio to a whole percentage capped at 100: 0.804 gives 80, and 1.3 gives
            // 130, cut to 100. ratio still gets the raw ratio.
            val fillPercentage = 100.coerceAtMost((priority * 100).roundToInt())

            // Thresholds are inclusive and checked from the top: 0.8 and 0.75 pick out-of-stock,
            // 0.3 and 0.25 pick out-soon, and 0.1 picks in-stock.
            val fillLevel = PantryFillLevel(
                ratio = priority,
                colorRes = when {
                    priority >= 0.75 -> R.color.pantry_color_out_of_stock
                    priority >= 0.25 -> R.color.pantry_color_out_soon
                    else -> R.color.pantry_color_in_stock
                },
                level = fillPercentage,
            )

            // The mapped item is looked up only when mappingItemId is non-null; otherwise the cell
            // gets null.
            cells.add(
                PantryMappingCell(
                    fillLevel,
                    discount,
                    DiscountStatus.getDiscountCurrentStatus(listContent.purchase, listItemsForCurrentList, discount),
                    999,
                    discount.mappingItemId?.let(listContent::getItemByItemId),
                    0,
                    providerConfig.discountLogoUrl,
                    providerConfig.displayCurrencySymbol,
                    providerConfig.currency,
                ),
            )
        }

        // Both fields are replaced, so nothing from the previous state survives.
        return (previousState.copy(cells = cells, isLoading = false))
    }
}
