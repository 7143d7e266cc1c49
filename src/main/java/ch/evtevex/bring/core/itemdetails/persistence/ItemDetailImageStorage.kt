/*
 * Keeps item detail images on disk consistent with Picasso's cache: removeImage deletes an item's
 * kept and temporary JPEG and evicts its cached URI, while storeS3ImageLocally downloads a remote
 * image through Picasso, writes it as a JPEG under the kept path and returns a detail copy
 * pointing at that file. ItemDetailsImagePaths builds every path from the list UUID and item id,
 * so both operations reach the same files for the same item. The static helpers are also used by
 * StoreBitmapOnSubscribe, which writes to the temporary path.
 */
package ch.evtevex.bring.core.itemdetails.persistence

import android.graphics.Bitmap
import android.net.Uri
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.squareup.picasso.Picasso
import dagger.Lazy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class ItemDetailImageStorage @Inject constructor(
    val bringListItemDetailDao: BringListItemDetailDao,
    val itemDetailsImagePaths: ItemDetailsImagePaths,
    val picasso: Lazy<Picasso>,
    val crashReporting: BringCrashReporting
) {

    /**
     * There are two roots: temporary images live under the cache directory and kept images under
     * the files directory, each in a listitemdetails subfolder.
     */
    class ItemDetailsImagePaths @Inject constructor(@Named("internalCacheDir") cacheDir: File, @Named("filesDir") filesDir: File) {
        val baseCachePath = File(cacheDir, "listitemdetails")
        val baseStoragePath = File(filesDir, "listitemdetails")

        /**
         * For list "L1" and item "42" this gives filesDir/listitemdetails/L1/42.jpg, so each list
         * gets its own folder.
         */
        fun getStorageFile(listUuid: String, itemId: String): File {
            return File(baseStoragePath, "$listUuid/$itemId.jpg")
        }

        /**
         * Uses the same layout under cacheDir with an extra tmp level, for example
         * cacheDir/listitemdetails/tmp/L1/42.jpg.
         */
        fun getTemporaryFile(listUuid: String, itemId: String): File {
            return File(baseCachePath, "tmp/$listUuid/$itemId.jpg")
        }
    }

    /**
     * Does nothing when imageUri is null or blank, even if files exist for the item. Otherwise it
     * evicts the URI from Picasso before deleting both files, so a stale bitmap is not shown.
     */
    fun removeImage(listUuid: String, itemId: String, imageUri: String?) {
        if (imageUri.isNotNullOrBlank()) {
            picasso.get().invalidate(imageUri)
            removeImage(itemDetailsImagePaths.getStorageFile(listUuid, itemId))
            removeImage(itemDetailsImagePaths.getTemporaryFile(listUuid, itemId))
        }
    }

    /**
     * Blocks the calling thread while Picasso loads the image. Any failure is logged and reported,
     * and the unchanged detail is returned instead of an exception.
     */
    fun storeS3ImageLocally(s3ImageUrl: String, itemDetail: BringListItemDetail): BringListItemDetail {
        val listUuid = itemDetail.listUuid
        val itemId = itemDetail.itemId
        val existingFile = itemDetailsImagePaths.getTemporaryFile(listUuid, itemId)
        return try {
            Timber.i("storing S3 image from: $s3ImageUrl")
            // Deletes the temporary image, so afterwards the kept file is the only local copy.
            removeImage(existingFile)
            val fileToStore = itemDetailsImagePaths.getStorageFile(itemDetail.listUuid, itemId)
            // Evicts both the remote URL and the target file, so the fresh download is not served
            // from Picasso's cache.
            picasso.get().invalidate(s3ImageUrl)
            picasso.get().invalidate(fileToStore)
            val s3Bitmap = picasso.get().load(s3ImageUrl).get()
            var imageUri: String? = null
            // With no bitmap, localPath becomes null while remoteUrl still takes the S3
            // url.
            if (s3Bitmap != null) {
                storeBitmapToFile(s3Bitmap, fileToStore)
                imageUri = Uri.fromFile(fileToStore).toString()
            }
            Timber.d("saved image locally for item $itemId ($imageUri)")
            itemDetail.copy(localPath = imageUri, remoteUrl = s3ImageUrl)
        } catch (e: Throwable) {
            Timber.e(e, "failed to store bitmap")
            crashReporting.logAndReport(e, "failed to store bitmap from url")
            itemDetail
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun storeBitmapToFile(bitmap: Bitmap, file: File) {
            try {
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    Timber.d("stored item detail under path $file")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                throw e
            }
        }

        @JvmStatic
        fun removeImage(file: File) {
            if (file.exists()) {
                try {
                    try {
                        if (file.isDirectory) {
                            file.deleteRecursively()
                        } else {
                            file.delete()
                        }
                    } catch (e: Exception) {
                    }
                    // drop the parent directory once it is empty
                    val parentFile = file.parentFile
                    if (parentFile != null) {
                        // A null listing keeps the directory. Only the immediate parent is
                        // removed: deleting the last file L1/42.jpg removes L1 but leaves
                        // listitemdetails.
                        val files = parentFile.listFiles()
                        if (files != null && files.isEmpty()) {
                            file.parentFile?.deleteRecursively()
                            Timber.i("removing directory $file")
                        }
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "failed to delete directory $file")
                }
            }
        }
    }
}
