/*
 * Maps each Unit event to true and discards the value.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Function

internal object ReloadMappingTrueMapper : Function<Unit, Boolean> {
    override fun apply(it: Unit): Boolean {
        return true
    }
}
