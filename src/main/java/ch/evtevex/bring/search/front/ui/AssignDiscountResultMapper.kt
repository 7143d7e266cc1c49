/*
 * Turns every discount add-or-remove result, empty or not, into one fixed status string.
 */
package ch.evtevex.bring.search.front.ui

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object AssignDiscountResultMapper : Function<Optional<*>, String> {
	override fun apply(optional: Optional<*>): String {
		return "Discount Assigned Or Removed"
	}
}
