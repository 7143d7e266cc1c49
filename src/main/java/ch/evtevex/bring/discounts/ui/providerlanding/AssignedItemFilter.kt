/*
 * Keeps, in their original order, only the list item details for which assignedTo passes
 * isNotNullOrBlank, returning a new list; an empty input yields an empty list.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.functions.Function

object AssignedItemFilter : Function<List<BringListItemDetail>, List<BringListItemDetail>> {
	override fun apply(listItemDetails: List<BringListItemDetail>): List<BringListItemDetail> {
		return listItemDetails
				.filter {
					it.assignedTo.isNotNullOrBlank()
				}
	}
}
