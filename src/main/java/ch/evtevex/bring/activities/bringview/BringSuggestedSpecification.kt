/*
 * Pairs a list item with one suggested specification string.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.core.listcontent.model.BringItem

data class BringSuggestedSpecification(
		val item: BringItem,
		val specification: String
)
