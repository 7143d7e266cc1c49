/*
 * Treats two list content events as the same when their purchase collections are equal by ==,
 * ignoring every other field of the events and their list content.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import io.reactivex.rxjava3.functions.BiPredicate

object SameListContentPredicate : BiPredicate<BringListContentEvent, BringListContentEvent> {

	override fun test(t1: BringListContentEvent, t2: BringListContentEvent): Boolean = t1.listContent.purchase == t2.listContent.purchase
}
