/*
 * Sealed set of two events: deleting an item within a given list, or adding an image, which is a
 * singleton with no data.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

import ch.evtevex.bring.core.listcontent.model.BringItem

sealed class ItemDetailForConfirmationEvent {

    data class DeleteUserItem(val item : BringItem, val listUuid: String) : ItemDetailForConfirmationEvent()

    object AddImage : ItemDetailForConfirmationEvent()

}
