package ch.evtevex.bring.discounts.model

data class BringDiscounts(
    val count: Int = 0,
    val total: Int = 0,
    val category: List<BringDiscountCategory> = emptyList()
) {
    /**
     * This is true whenever categories exist, even if count is zero.
     */
    fun hasAnyDiscounts() = category.isNotEmpty()

    // Without a given count, the discounts of all categories are counted
    val discountCount: Int = when {
        // Example: two categories with 3 and 4 discounts and count 0 give 7.
        category.isNotEmpty() && count == 0 -> category.sumOf { it.discounts.size }
        else -> count
    }
}
