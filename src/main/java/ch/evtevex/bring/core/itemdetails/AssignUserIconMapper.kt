/*
 * Assigns a caller-chosen icon through the store's internal icon assignment. Unlike
 * AssignIconMapper, it always passes false for the predicted flag.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AssignUserIconMapper(
	private val store: BringLocalListItemDetailStore,
	private val userIconItemId: String) : Function<BringListItemDetail, Single<BringListItemDetail>> {
	override fun apply(item: BringListItemDetail): Single<BringListItemDetail> {
		return store.assignUserIconInternal(item, userIconItemId, false)
	}
}
