/*
 * Passes each item detail to the store's internal icon assignment, along with an icon id that may
 * be null and a flag saying whether the icon was predicted.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AssignIconMapper(
	private val store: BringLocalListItemDetailStore,
	private val userIconItemId: String?,
	private val isIconPredicted: Boolean) : Function<BringListItemDetail, Single<BringListItemDetail>> {
	override fun apply(itemDetail: BringListItemDetail): Single<BringListItemDetail> {
		return store.assignUserIconInternal(itemDetail, userIconItemId, isIconPredicted)
	}
}
