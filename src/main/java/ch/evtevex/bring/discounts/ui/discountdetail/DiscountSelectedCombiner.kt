package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.BiFunction

internal object DiscountSelectedCombiner : BiFunction<Any, Any, Any> {
    override fun apply(detailsAny: Any, eventAny: Any): Any {
        val details = detailsAny as List<BringListItemDetail>
        val event = eventAny as BringListContentEvent
        // Expects the item details first and the event second. Swapped arguments throw
        // ClassCastException.
        return DiscountSelectedReducer(event.listContent, details)
    }
}
