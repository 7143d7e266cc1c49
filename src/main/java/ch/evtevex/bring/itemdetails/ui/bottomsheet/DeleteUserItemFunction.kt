package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.`BringLocalListItemDetailStore$removeItemDetails$1`
import ch.evtevex.bring.core.itemdetails.`BringLocalListItemDetailStore$removeItemDetails$2`
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Runs after the list item has been removed, and ignores that result. It clears the local item
 * details stored for the event's list and item.
 */
class DeleteUserItemFunction constructor(private val interactor: BringItemDetailsInteractor,
                                         private val event: ItemDetailsDeleteUserEvent
) : Function<Any, SingleSource<*>> {
    override fun apply(o: Any): SingleSource<out Any> {
        // The store is read once, so the lookup and both follow-up steps use the same instance.
        val listItemDetailStore1 = interactor.listItemDetailManager.listItemDetailStore
        return listItemDetailStore1.getLocalItemDetails(event.listUuid, event.item.itemId)
                .doOnSuccess(`BringLocalListItemDetailStore$removeItemDetails$1`(listItemDetailStore1))
                .flatMap(`BringLocalListItemDetailStore$removeItemDetails$2`(listItemDetailStore1))
    }
}
