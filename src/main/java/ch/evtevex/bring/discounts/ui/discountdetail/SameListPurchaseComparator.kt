/*
 * Treats two list content events as equal only when their listContent.purchase is the very same
 * object (===). A newly created purchase with equal content therefore still counts as changed.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.BiPredicate

internal object SameListPurchaseComparator : io.reactivex.rxjava3.functions.BiPredicate<BringListContentEvent, BringListContentEvent> {
    override fun test(event1: BringListContentEvent, event2: BringListContentEvent): Boolean {
        return event1.listContent.purchase === event2.listContent.purchase
    }
}
