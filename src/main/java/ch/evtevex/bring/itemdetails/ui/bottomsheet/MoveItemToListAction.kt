/*
 * Moves an item to another list, asking first when the target list already holds details for that
 * item. It reads the ITEM_DETAILS rows of the target list, maps them and looks for one with the
 * same itemId. If one exists, a dialog offers MoveItemReplaceAction or MoveItemCancelAction;
 * otherwise moveItem runs directly.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailMapper
import ch.evtevex.bring.core.listcontent.model.BringItem

class MoveItemToListAction(
    val fragment: BringItemDetailsBottomFragment,
    val item: BringItem,
    val listUuid: String,
) : () -> Unit {

    override fun invoke() {
        // Nothing happens when the target equals the list in userSettings.bringListUuid.
        if (fragment.userSettings.bringListUuid != listUuid) {
            val listItemDetailStore = fragment.listItemDetailManager.listItemDetailStore
            val itemId = item.itemId
            val cursor = listItemDetailStore.listItemDetailDao.briteDatabase.query(
                "SELECT itemDetailUuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeImageUri, assignedTo FROM ITEM_DETAILS  WHERE listUuid=?",
                listUuid,
            )
            // Every row of the target list is mapped, and only the first one with a matching
            // itemId is used.
            val existingDetail = BringListItemDetailMapper.mapAll(cursor).firstOrNull { it.itemId == itemId }
            if (existingDetail != null) {
                // The target list already holds details for this item: ask before replacing them
                val builder = BringDialog.DialogBuilder(fragment.requireContext())
                // A list missing from the local store gives an empty name in the message instead
                // of failing.
                val listName = fragment.listsManager.localListStore.getUserList(listUuid)?.listName ?: ""
                val message = fragment.getString(R.string.MOVE_ITEMS_NOTIFICATION_DESCRIPTION, item.name, listName)
                builder.contentText = message
                builder.setDestructiveButton(
                    R.string.MOVE_ITEMS_NOTIFICATION_BUTTON_SAVE,
                    MoveItemReplaceAction(fragment, item, listUuid),
                )
                builder.setSecondaryButton(
                    R.string.MOVE_ITEMS_NOTIFICATION_BUTTON_CANCEL,
                    MoveItemCancelAction(fragment),
                )
                builder.show()
            } else {
                fragment.moveItem(item, listUuid)
            }
        }
    }
}
