package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * After the user item was removed from the list, its item details (image, icon, section) go too.
 */
class DeleteUserItemFunction constructor(private val interactor: BringItemDetailsInteractor,
                                         private val event: ItemDetailsDeleteUserEvent
) : Function<Boolean, SingleSource<Boolean>> {
    override fun apply(removed: Boolean): SingleSource<Boolean> {
        return interactor.listItemDetailManager.listItemDetailStore
            .removeItemDetails(event.listUuid, event.item.itemId)
    }
}
