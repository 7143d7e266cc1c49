/*
 * Pairs a discount with its pantry ratio, the key used for ranking.
 */
package ch.evtevex.bring.discounts.model

data class BringDiscountPrediction(
    val ratio: Double,
    val discount: BringDiscount
)
