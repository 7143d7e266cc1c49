/*
 * Keeps only basket-size change events whose list uuid exactly equals the default list uuid given
 * at construction.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.persistence.BringConnectSettings

import io.reactivex.functions.Predicate

internal class DefaultListPredicate(private val defaultListUuid: String) : Predicate<BringConnectSettings.BasketSizeChangedEvent> {
    override fun test(event: BringConnectSettings.BasketSizeChangedEvent): Boolean = event.listUuid == defaultListUuid
}
