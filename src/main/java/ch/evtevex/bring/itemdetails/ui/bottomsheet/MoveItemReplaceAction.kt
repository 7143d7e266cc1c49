/*
 * Replace handler for the move-conflict dialog: it records a "replace" resolution, then calls
 * moveItem with the item and target list Uuid.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import com.afollestad.materialdialogs.MaterialDialog

class MoveItemReplaceAction(
    val fragment: BringItemDetailsBottomFragment,
    val item: BringItem,
    val listUuid: String,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.userBehaviourTracker.trackShoppingListMoveItemToOtherListConflictResolved("replace")
        fragment.moveItem(item, listUuid)
    }

}
