/*
 * Maps any Unit emission to a fixed descriptive label string; the input carries nothing.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Function

object ChangeZipCodeLabel : Function<Unit, String> {

    override fun apply(ignore: Unit): String {
        return "Navigate to change zip code page"
    }
}
