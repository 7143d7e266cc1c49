/*
 * Maps every initially-loaded event to the constant label "reset new item flag".
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

internal object ResetNewFlagLabelMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return "reset new item flag"
    }
}
