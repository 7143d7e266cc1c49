/*
 * Maps any move-item result to one fixed string.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Function

internal object MoveItemToListResultMapper : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return "MoveItemToList"
    }
}
