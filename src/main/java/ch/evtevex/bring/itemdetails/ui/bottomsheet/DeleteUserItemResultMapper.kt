/*
 * Maps any user item deletion result to one fixed string.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Function

internal object DeleteUserItemResultMapper : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return "DeleteUserItem"
    }
}
