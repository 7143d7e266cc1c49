/*
 * Confirm-button handler for deleting a user item: it emits an ItemDetailsDeleteUserEvent built
 * from the confirmation event's item and list Uuid, then hides the bottom sheet.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.behaviors.hide
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailForConfirmationEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent
import com.afollestad.materialdialogs.MaterialDialog

class DeleteUserItemConfirmAction(
    val fragment: BringItemDetailsBottomFragment,
    val deleteUserItem: ItemDetailForConfirmationEvent.DeleteUserItem,
) : (MaterialDialog) -> Unit {
    /**
     * The dialog argument is not read; everything comes from the constructor values.
     */
    override fun invoke(dialog: MaterialDialog) {
        fragment.deleteUserItemEvent.accept(ItemDetailsDeleteUserEvent(deleteUserItem.item, deleteUserItem.listUuid))
        fragment.bottomSheetBehaviour.hide()
    }

}
