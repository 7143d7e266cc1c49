/*
 * Maps any Optional, whether present or empty, to the fixed label "Discount clicked" and ignores
 * its content.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal object DiscountClickedLabel : Function<Optional<*>, String> {
    override fun apply(t: Optional<*>): String = "Discount clicked"
}
