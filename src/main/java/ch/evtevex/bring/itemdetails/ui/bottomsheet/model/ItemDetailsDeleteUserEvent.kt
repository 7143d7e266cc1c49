/*
 * Pairs an item with the uuid of the list it belongs to.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

import ch.evtevex.bring.core.listcontent.model.BringItem

data class ItemDetailsDeleteUserEvent(val item : BringItem, val listUuid: String)
