/*
 * Changes who an item detail is assigned to. The service is called only when the new value differs
 * from the current one and the detail has a non-blank uuid; the result is then persisted locally.
 * Otherwise the detail is emitted unchanged.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AssignAssignedToMapper(private val store: BringLocalListItemDetailStore,
	private val assignedTo: String) : Function<BringListItemDetail, Single<BringListItemDetail>> {
	override fun apply(itemDetail: BringListItemDetail): Single<BringListItemDetail> {
		return if (itemDetail.assignedTo != assignedTo && itemDetail.uuid.isNotNullOrBlank()) {
			store.listItemDetailService
				.updateAssignedTo(itemDetail.uuid, assignedTo, store.userSettings.gcmRegistrationId)
				.map(AssignAssignedToResultMapper(itemDetail, assignedTo, store))
		} else {
			Single.just(itemDetail)
		}
	}
}
