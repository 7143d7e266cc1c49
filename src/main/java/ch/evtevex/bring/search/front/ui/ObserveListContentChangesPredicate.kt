/*
 * Lets through only list content events of the changed kind and filters out every other kind of
 * event.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import io.reactivex.rxjava3.functions.Predicate

object ObserveListContentChangesPredicate : Predicate<BringListContentEvent> {
	override fun test(t: BringListContentEvent): Boolean {
		return t is BringListContentEvent.BringListContentChanged
	}
}
