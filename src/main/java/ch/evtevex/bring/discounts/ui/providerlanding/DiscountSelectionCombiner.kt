/*
 * Pairs the latest item detail list with a list content event and builds a new
 * DiscountSelectedReducer from the event's list content and those item details. The constructor
 * takes the list content first, the reverse of this function's parameter order.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import io.reactivex.rxjava3.functions.BiFunction

object DiscountSelectionCombiner
	: BiFunction<List<BringListItemDetail>, BringListContentEvent, BringMviReducer<BringDiscountProviderLandingViewState>> {

	override fun apply(itemDetailList: List<BringListItemDetail>, listContentEvent: BringListContentEvent): BringMviReducer<BringDiscountProviderLandingViewState> {
		return DiscountSelectedReducer(listContentEvent.listContent, itemDetailList)
	}
}
