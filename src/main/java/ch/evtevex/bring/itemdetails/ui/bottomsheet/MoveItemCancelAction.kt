/*
 * Cancel handler for the move-conflict dialog: it only records a "cancel" resolution with the
 * behaviour tracker and does not call moveItem.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog

class MoveItemCancelAction(
    val fragment: BringItemDetailsBottomFragment,
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        fragment.userBehaviourTracker.trackShoppingListMoveItemToOtherListConflictResolved("cancel")
    }
}
