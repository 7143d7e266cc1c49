/*
 * Pairs current and upcoming discounts, each ranked by pantry prediction ratio. The companion
 * builds one category from a BringDiscounts and a prediction list, and getDiscounts picks which
 * category to return.
 */
package ch.evtevex.bring.discounts.model

import ch.evtevex.bring.discounts.ui.providerlanding.SelectedDiscountType
import ch.evtevex.bring.prediction.pantry.model.BringListPantry

data class BringDiscountPantryMapping(
    val currentDiscounts: BringDiscountPantryCategory,
    val upcomingDiscounts: BringDiscountPantryCategory
) {
    /**
     * Any type other than CURRENT_DISCOUNTS falls through to upcomingDiscounts.
     */
    fun getDiscounts(selectedDiscountType: SelectedDiscountType) =
        when (selectedDiscountType) {
            SelectedDiscountType.CURRENT_DISCOUNTS -> currentDiscounts
            else -> upcomingDiscounts
        }

    companion object {
        fun getDiscountPantryMappingCategory(
            discounts: BringDiscounts,
            bringCycleTimePredictionList: List<BringListPantry.BringCycleTimePrediction>
        ): BringDiscountPantryCategory {
            val flatDiscounts = discounts.category.flatMap { it.discounts }
            // Discounts without a matching pantry prediction get a ratio of 0
            val discountPredictionList = flatDiscounts.map { discount ->
                val ratio = bringCycleTimePredictionList.find { it.itemId == discount.mappingItemId }?.ratio ?: 0.toDouble()
                BringDiscountPrediction(ratio, discount)
            }.sortedByDescending { it.ratio }

            return BringDiscountPantryCategory(
                discountPredictionList = discountPredictionList,
                total = discounts.total,
                count = discounts.count
            )
        }
    }
}
