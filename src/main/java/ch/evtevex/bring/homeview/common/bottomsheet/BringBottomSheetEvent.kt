/*
 * Defines the events that drive home view bottom sheets: a request to open search, and item-detail
 * requests. Opening requests carry the item, while opened, close and closed are stateless signals.
 */
package ch.evtevex.bring.homeview.common.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem

sealed class BringBottomSheetEvent {

    sealed class Search : BringBottomSheetEvent() {
        object Open : Search()
    }

    sealed class ItemDetail : BringBottomSheetEvent() {
        class Open(val bringItem: BringItem) : ItemDetail()
        class OpenAd(val bringItem: BringItem) : ItemDetail()
        class SpecificationsOnly(val bringItem: BringItem) : ItemDetail()
        data object Opened : ItemDetail()
        data object Close : ItemDetail()
        data object Closed : ItemDetail()
    }
}
