/*
 * Acts on a clicked search item only when the event it was built with is a long press, opening
 * item details with a flag for whether the item is an ad.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.functions.Consumer

class SearchItemClickConsumer(
    private val itemEvent: SearchItemEvent.SearchClick,
    private val interactor: BringItemSearchInteractor,
) : Consumer<kotlin.Pair<BringItem, Boolean>> {
    override fun accept(t: kotlin.Pair<BringItem, Boolean>) {
        val item = t.first
        if (itemEvent is SearchItemEvent.SearchClick.LongPress) {
            BringSearchNavigator.navigateToItemDetail(
                item,
                interactor.sponsoredProductManager.isAd(item.itemId)
            )
        }
    }
}
