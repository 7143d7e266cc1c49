package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.BiPredicate

internal object SameListPurchaseComparator : io.reactivex.rxjava3.functions.BiPredicate<Any, Any> {
    override fun test(t1: Any, t2: Any): Boolean {
        val event1 = t1 as BringListContentEvent
        val event2 = t2 as BringListContentEvent
        // Compares by identity. Separate but equal purchase objects count as different.
        return event1.listContent.purchase === event2.listContent.purchase
    }
}
