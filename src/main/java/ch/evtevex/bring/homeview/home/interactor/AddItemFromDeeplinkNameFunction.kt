/*
 * Maps any optional to the fixed name "AddItemFromDeeplink", ignoring its content.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal object AddItemFromDeeplinkNameFunction : Function<Optional<*>, String> {
    override fun apply(optional: Optional<*>): String = "AddItemFromDeeplink"
}
