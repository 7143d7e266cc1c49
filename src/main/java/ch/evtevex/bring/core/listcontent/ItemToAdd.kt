/*
 * Pairs a catalog item with the id of its target section.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringItem

data class ItemToAdd(val item: BringItem, val sectionId: String)
