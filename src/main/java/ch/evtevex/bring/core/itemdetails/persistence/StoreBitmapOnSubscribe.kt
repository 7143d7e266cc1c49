/*
 * Decodes image bytes, saves them as the item's temporary JPEG, stores that file's URI as both
 * URLs via the DAO, then emits the file with an updated detail copy.
 */
package ch.evtevex.bring.core.itemdetails.persistence

import android.graphics.BitmapFactory
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.io.File

class StoreBitmapOnSubscribe(
    private val bs: ByteArray,
    private val storage: ItemDetailImageStorage,
    private val detail: BringListItemDetail
) : SingleOnSubscribe<Pair<File, BringListItemDetail>> {
    override fun subscribe(emitter: SingleEmitter<Pair<File, BringListItemDetail>>) {
        // Undecodable bytes give null here, which fails at the !! below and reaches onError.
        val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
        val tempFile: File
        try {
            tempFile = storage.itemDetailsImagePaths.getTemporaryFile(detail.listUuid, detail.itemId)
            ItemDetailImageStorage.storeBitmapToFile(bitmap!!, tempFile)
            val uriString: String = tempFile.toURI().toString()
            // The DAO is updated before emitting, so subscribers see the row already pointing at
            // the temporary file.
            storage.bringListItemDetailDao.updateBringListItemWithImageUrls(detail.listUuid, detail.itemId, uriString, uriString)
            val copy: BringListItemDetail = detail.copy(localPath = uriString, remoteUrl = uriString)
            emitter.onSuccess(Pair(tempFile, copy))
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}
