/*
 * Replaces the prediction result with the fixed label "Item clicked", whatever the Boolean is.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.functions.Function

internal object ItemClickedMapper : Function<Boolean, String> {
    override fun apply(it: Boolean): String = "Item clicked"
}
