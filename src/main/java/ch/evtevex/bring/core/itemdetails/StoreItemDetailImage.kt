/*
 * Binds one image byte array to an RxJava Function. Each incoming item detail is passed with those
 * bytes to the store, and the store's Single is returned.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class StoreItemDetailImage(
	private val store: BringLocalListItemDetailStore,
	private val imageData: ByteArray,
) : Function<BringListItemDetail, Single<BringListItemDetail>> {

	override fun apply(bringListItemDetail: BringListItemDetail): Single<BringListItemDetail> {
		return store.storeImageOnServerAndPersistLocally(bringListItemDetail, imageData)
	}
}
