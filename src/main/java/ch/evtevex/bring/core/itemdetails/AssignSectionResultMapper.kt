/*
 * Runs after a section assignment call returns. It logs the assignment and returns the detail that
 * the store produces when it writes the new section id locally.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class AssignSectionResultMapper(
	private val itemDetail: BringListItemDetail,
	private val userSectionId: String,
	private val store: BringLocalListItemDetailStore
) :
	Function<Boolean, BringListItemDetail> {
	override fun apply(success: Boolean): BringListItemDetail {
		Timber.i("assigned item ${itemDetail.itemId} the section $userSectionId")
		return store.updateItemDetailInDao(itemDetail, userSectionId = userSectionId)
	}
}
