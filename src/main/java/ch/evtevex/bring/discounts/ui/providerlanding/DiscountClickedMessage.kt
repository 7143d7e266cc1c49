/*
 * Maps any Optional, empty or not, to the constant string "Discount clicked".
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object DiscountClickedMessage : Function<Optional<*>, String> {

	override fun apply(result: Optional<*>): String = "Discount clicked"
}
