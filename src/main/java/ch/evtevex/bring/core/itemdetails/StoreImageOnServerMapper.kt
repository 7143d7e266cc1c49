/*
 * Takes the S3 image URL for the item detail held by this mapper. It stores the image locally
 * through the image storage, writes the resulting remote URL and local path into the DAO row for
 * that list and item, and returns the updated detail. The remote URL must be non-null here.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

class StoreImageOnServerMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore,
    private val itemDetail: BringListItemDetail
) : Function<String, BringListItemDetail> {
    override fun apply(s3ItemImageUrl: String): BringListItemDetail {
        val finalItemDetail = localListItemDetailStore.itemDetailImageStorage.storeS3ImageLocally(s3ItemImageUrl, itemDetail)
        // should also update local changes in dao?
        localListItemDetailStore.listItemDetailDao.updateBringListItemWithImageUrls(
            finalItemDetail.listUuid,
            finalItemDetail.itemId,
            finalItemDetail.remoteUrl!!,
            finalItemDetail.localPath
        )
        return finalItemDetail
    }
}
