/*
 * Maps any discount assign or remove result to one fixed string.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Function

internal object AssignDiscountResultMapper : Function<Any, Any> {
    override fun apply(o: Any): Any = "Discount Assigned Or Removed"
}
