package ch.evtevex.bring.discounts.ui.providerlanding

/**
 * Whether the landing shows the discounts valid now or those that start later.
 */
enum class SelectedDiscountType {
    CURRENT_DISCOUNTS,
    UPCOMING_DISCOUNTS,
}
