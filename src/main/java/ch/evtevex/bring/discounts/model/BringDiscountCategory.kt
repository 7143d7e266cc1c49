/*
 * Groups a list of discounts under one category name.
 */
package ch.evtevex.bring.discounts.model

data class BringDiscountCategory(
    val name: String,
    val discounts: List<BringDiscount>
)
