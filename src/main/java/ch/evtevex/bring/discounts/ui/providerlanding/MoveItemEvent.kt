/*
 * Holds an item, its optional image bytes, and the target list's UUID.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.core.listcontent.model.BringItem

data class MoveItemEvent(val item: BringItem, val image: ByteArray?, val listUuid: String)
