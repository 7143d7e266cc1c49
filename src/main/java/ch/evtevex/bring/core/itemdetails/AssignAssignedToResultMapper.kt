/*
 * Runs after the assigned-to service call returns. It logs the assignment and returns the detail
 * that the store produces when it writes the new assignee locally.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class AssignAssignedToResultMapper(
	private val itemDetail: BringListItemDetail,
	private val assignedTo: String,
	private val store: BringLocalListItemDetailStore
) :
	Function<Boolean, BringListItemDetail> {
	override fun apply(success: Boolean): BringListItemDetail {
		Timber.i("assigned item ${itemDetail.itemId} the assignedTo $assignedTo")
		return store.updateItemDetailInDao(itemDetail, assignedTo = assignedTo)
	}
}
