/*
 * Accepts only list content events that report a changed list or a changed purchase. Every other
 * event is filtered out.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.Predicate

internal object ListContentChangePredicate : Predicate<Any> {
    override fun test(o: Any): Boolean {
        // Input that is not a BringListContentEvent fails this cast.
        o as BringListContentEvent
        return o is BringListContentEvent.BringListContentPurchaseChanged || o is BringListContentEvent.BringListContentChanged
    }
}
