package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.discounts.ui.providerlanding.MoveItemEvent
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Once the item left the old list, its item details (with the image) are moved along to the new
 * list.
 */
internal class MoveItemToListFunction constructor(val interactor: BringItemDetailsInteractor, val event: MoveItemEvent, val oldList: String) : Function<Boolean, SingleSource<Boolean>> {
    override fun apply(removed: Boolean): SingleSource<Boolean> {
        return interactor.listItemDetailManager.moveItemDetailsToList(oldList, event.listUuid, event.item.itemId, event.image)
    }
}
