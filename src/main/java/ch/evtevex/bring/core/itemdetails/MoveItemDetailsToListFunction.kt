/*
 * Second step of moveItemDetailsToList: hands the image to uploadItemDetailImage for the copied
 * detail when there is one.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class MoveItemDetailsToListFunction(private val imageData: ByteArray?,
                                    private val manager: BringListItemDetailManager,
                                    private val listUuid: String,
                                    private val itemId: String) : Function<Boolean, Single<Boolean>> {
    /**
     * A false result or missing image data passes through as is; a successful upload always yields
     * true, while its errors reach the subscriber.
     */
    override fun apply(t: Boolean) = when {
        t && imageData != null -> manager.uploadItemDetailImage(listUuid, itemId, imageData)
                .map(MoveItemDetailsToListTrueFunction)
        else -> Single.just(t)
    }
}
