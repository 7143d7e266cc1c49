/*
 * Uploads an item detail image or defers the upload. When the store's network utility reports a
 * connection, the store uploads the image bytes and persists the result. Otherwise a background
 * worker is scheduled with the list, the item and the local file URI, and the unchanged detail is
 * emitted.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File
import timber.log.Timber

internal class AddOrChangeItemDetailImageMapper(
	private val store: BringLocalListItemDetailStore,
	private val imageData: ByteArray) : Function<Pair<File, BringListItemDetail>, Single<BringListItemDetail>> {
	override fun apply(fileItemDetailPair: Pair<File, BringListItemDetail>): Single<BringListItemDetail> {
		val imageFile = fileItemDetailPair.first
		val itemDetail = fileItemDetailPair.second
		return if (store.bringNetworkUtil.isConnected) {
			Timber.i("user is online starting image upload now")
			store.storeImageOnServerAndPersistLocally(itemDetail, imageData)
		} else {
			val image = mapOf(
				"listUuid" to itemDetail.listUuid,
				"itemKey" to itemDetail.itemId,
				"localTempImage" to imageFile.toURI().toString())
			// Example tag: list L1 and item Milk give bring-job-upload-detail-image-L1-Milk, so
			// each list and item pair gets its own job tag.
			val tagBuilder = StringBuilder("bring-job-upload-detail-image-")
				.append(itemDetail.listUuid).append("-").append(itemDetail.itemId)
			val tag = tagBuilder.toString()
			store.bringWorkManager.scheduleImmediateNetworkWork(tag,
				BringUploadItemDetailImageWorker::class.java,
				image)
			Timber.i("scheduled upload item image task $tag")
			Single.just(itemDetail)
		}
	}
}
