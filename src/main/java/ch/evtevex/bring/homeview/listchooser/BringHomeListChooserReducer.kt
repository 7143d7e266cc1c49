/*
 * Turns the chooser's list data into view cells, one per list and in the same order. Each cell
 * gets flags derived from the selected list uuid, the current user's name and the edit mode.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor.ListChooserList
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

fun mapUserListsViewCells(
    userLists: ArrayList<ListChooserList>,
    selectedListUuid: String?,
    currentUserName: String?,
    editMode: EditMode?
): ArrayList<BringUserListViewCell> {
    // The add-friends button shows only when the name is neither null nor blank, and the same
    // value applies to every cell.
    val isLoggedInUserFirstnameAvailable = currentUserName.isNotNullOrBlank()
    // Drag handles show only when there are at least two lists; for example, a size of 1 gives
    // false for the single cell.
    val isSortingAvailable = userLists.size > 1

    // The list index becomes currentPosition, and a null editMode leaves isInSettingsMode false.
    return userLists.mapIndexed { listIndex: Int, listChooserList: ListChooserList ->
        BringUserListViewCell(
            listUuid = listChooserList.listUuid,
            listName = listChooserList.listName,
            isCurrentList = selectedListUuid == listChooserList.listUuid,
            purchaseCount = listChooserList.purchaseCount,
            theme = listChooserList.theme,
            sortedMembers = listChooserList.usersOnList,
            isInSettingsMode = editMode == EditMode.EDITING,
            addFriendsButtonVisible = isLoggedInUserFirstnameAvailable,
            dragHandleVisible = isSortingAvailable,
            currentPosition = listIndex
        )
    }.let {
        // mapIndexed returns a List, so it is copied into an ArrayList to match the declared
        // return type.
        ArrayList(it)
    }
}
