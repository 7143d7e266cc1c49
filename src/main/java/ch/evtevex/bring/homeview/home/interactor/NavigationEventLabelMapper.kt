/*
 * Maps every navigation event, whatever its kind, to the constant label "Navigation".
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

internal object NavigationEventLabelMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return "Navigation"
    }
}
