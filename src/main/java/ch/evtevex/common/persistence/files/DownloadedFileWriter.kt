package ch.evtevex.common.persistence.files

import java.io.File
import java.io.FileOutputStream
import java.util.Optional
import java.util.concurrent.Callable
import okhttp3.ResponseBody

internal class DownloadedFileWriter(private val storage: FileStorage, private val fileName: String, private val body: ResponseBody) : Callable<Optional<File>> {

	override fun call(): Optional<File> {
		val downloadDirectory = File(storage.cacheDirectory, FileStorage.DOWNLOAD_CACHE_DIR)
		val file = File(downloadDirectory, fileName)
		return try {
			downloadDirectory.mkdirs()
			// body.bytes() loads the whole body into memory, and an existing file with the same
			// name is overwritten.
			file.apply { FileOutputStream(this).use { it.write(body.bytes()) } }.run { Optional.ofNullable(this) }
		} catch (e: Exception) {
			// Any failure in mkdirs, reading or writing yields empty instead of an error. A partly
			// written file is removed, so it is not taken for a cached download later.
			file.delete()
			Optional.empty()
		}
	}
}
