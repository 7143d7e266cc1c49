package ch.evtevex.common.persistence.files

import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named

class FileStorage @Inject constructor(val downloadService: FileDownloadService, @Named("internalCacheDir") val cacheDirectory: File?) : FactoryResetWorker {

	/**
	 * The cached download (cacheDirectory/file-downloads/<last URL segment>) when it exists, else
	 * the file fetched and stored there; a failed download gives an empty Optional.
	 */
	fun getFile(url: String): Single<Optional<File>> {
		val file = File(File(cacheDirectory, DOWNLOAD_CACHE_DIR), url.substringAfterLast("/"))
		if (file.exists()) {
			return Single.just(Optional.of(file))
		}
		return downloadService.publicFileService.downloadFile(url)
			.map(OptionalBodyMapper)
			.onErrorReturnItem(Optional.empty())
			.flatMap(BodyFileSaver(this, url))
	}

	override fun reset() {
		// Must match the directory DownloadedFileWriter writes into. A null cacheDirectory
		// means there is nothing on disk to delete.
		val downloadDirectory = File(cacheDirectory ?: return, DOWNLOAD_CACHE_DIR)
		if (downloadDirectory.exists()) {
			downloadDirectory.deleteRecursively()
		}
	}

	companion object {

		const val DOWNLOAD_CACHE_DIR = "file-downloads"
	}
}
