package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewParameter
import io.reactivex.rxjava3.functions.Function

/**
 * Replaces any detail view parameter with the fixed string "Open discount details"; none of the
 * parameter's fields are read.
 */
object OpenDiscountDetailsMessage : Function<BringDiscountDetailedViewParameter, String> {

	override fun apply(detailedViewParameter: BringDiscountDetailedViewParameter): String = "Open discount details"

}
