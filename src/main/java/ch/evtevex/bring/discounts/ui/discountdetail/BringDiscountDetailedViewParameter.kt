/*
 * Carries the provider ID used to load discounts and the selected discount type used by the
 * reducer.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.discounts.ui.providerlanding.SelectedDiscountType

data class BringDiscountDetailedViewParameter(
    val providerId: String,
    val selectedDiscountType: SelectedDiscountType
)
