/*
 * Maps any navigation event result to one fixed string.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Function

internal object TrackNavigationEventsMapper : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return "NavigationEvents"
    }
}
