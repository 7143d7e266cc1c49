/*
 * Pairs the latest item details with a list content event and builds a DiscountSelectedReducer
 * from the event's list content and those details. It serves as a two-source RxJava combining
 * function.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.BiFunction

internal object DiscountSelectedCombiner : BiFunction<List<BringListItemDetail>, BringListContentEvent, BringMviReducer<BringDiscountDetailedViewViewState>> {
    override fun apply(details: List<BringListItemDetail>, event: BringListContentEvent): BringMviReducer<BringDiscountDetailedViewViewState> {
        return DiscountSelectedReducer(event.listContent, details)
    }
}
