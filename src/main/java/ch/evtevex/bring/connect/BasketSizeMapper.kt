/*
 * Pulls the new basket size out of a basket-size change event for a reactive map step.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.persistence.BringConnectSettings

import io.reactivex.functions.Function

internal object BasketSizeMapper : Function<BringConnectSettings.BasketSizeChangedEvent, Int> {
    override fun apply(event: BringConnectSettings.BasketSizeChangedEvent): Int = event.size
}
