/*
 * Maps each section id string to a ScrollToSectionIdReducer; a value that is not a String throws
 * ClassCastException.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.ScrollToSectionIdReducer

import io.reactivex.rxjava3.functions.Function

internal object ScrollToSectionIdMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        t as String
        return ScrollToSectionIdReducer(t)
    }
}
