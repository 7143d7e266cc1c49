/*
 * Groups ranked discount predictions with the reported total and count.
 */
package ch.evtevex.bring.discounts.model

data class BringDiscountPantryCategory(
    val discountPredictionList: List<BringDiscountPrediction>,
    val total: Int,
    val count: Int
)
