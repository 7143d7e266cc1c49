package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

/**
 * Runs once per emitted item detail; the icon logic lives in assignUserIconInternal.
 */
internal class AssignIconMapper(
	private val store: BringLocalListItemDetailStore,
	private val userIconItemId: String,
	private val isIconPredicted: Boolean) : Function<BringListItemDetail, Any> {
	override fun apply(itemDetail: BringListItemDetail): Any {
		return store.assignUserIconInternal(itemDetail, userIconItemId, isIconPredicted)
	}
}
