/*
 * Chains the removal of a user item from its list with the removal of that item's details.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Removes the user item from its list, then its item details. */
internal class DeleteUserItemHandler(private val interactor: BringItemDetailsInteractor) : Function<ItemDetailsDeleteUserEvent, Single<Boolean>> {
    override fun apply(event: ItemDetailsDeleteUserEvent): Single<Boolean> {
        // flatMap runs the detail removal after the list removal succeeds, whatever Boolean it
        // emits. An error from the first step skips the second.
        return interactor.listContentManager.removeUserBringItem(event.item, event.listUuid)
            .flatMap(DeleteUserItemFunction(interactor, event))
    }
}
