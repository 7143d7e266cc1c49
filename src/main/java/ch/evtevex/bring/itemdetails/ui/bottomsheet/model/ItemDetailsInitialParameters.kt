/*
 * Holds the list uuid, item and content mode that item details start from.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

import ch.evtevex.bring.core.listcontent.model.BringItem

data class ItemDetailsInitialParameters(val listUuid: String, val item: BringItem, val contentMode: ItemDetailsContentMode)
