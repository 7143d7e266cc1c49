/*
 * Contract with one method that takes a list of item details.
 */
package ch.evtevex.bring.core.itemdetails

interface ItemDetailAssignedToHandler {

	fun processItemDetailsWithAssignments(details: List<BringListItemDetail>)
}
