package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

class StoreItemDetailImage(
	private val store: BringLocalListItemDetailStore,
	private val imageData: ByteArray,
) : Function<BringListItemDetail, Any> {

	/**
	 * Every detail this is applied to is stored with the same imageData bytes.
	 */
	override fun apply(bringListItemDetail: BringListItemDetail): Any {
		return store.storeImageOnServerAndPersistLocally(bringListItemDetail, imageData)
	}
}
