/*
 * Turns any refresh or reload event into true, so both load triggers share one type.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Function

internal object ProviderChooserTrueMapper : Function<Any, Boolean> {
    override fun apply(it: Any): Boolean {
        return true
    }
}
