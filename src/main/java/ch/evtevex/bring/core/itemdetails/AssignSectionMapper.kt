/*
 * Passes each item detail to the store's internal section assignment, along with a section id that
 * may be null and a flag saying whether the section was predicted.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AssignSectionMapper(
	private val store: BringLocalListItemDetailStore,
	private val userSectionId: String?,
	private val isSectionPredicted: Boolean) : Function<BringListItemDetail, Single<BringListItemDetail>> {
	override fun apply(itemDetail: BringListItemDetail): Single<BringListItemDetail> {
		return store.assignSectionInternal(itemDetail, userSectionId, isSectionPredicted)
	}
}
