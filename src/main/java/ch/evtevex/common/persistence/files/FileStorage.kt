package ch.evtevex.common.persistence.files

import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import java.io.File
import javax.inject.Inject

class FileStorage @Inject constructor(val downloadService: FileDownloadService, val cacheDirectory: File?) : FactoryResetWorker {

	override fun reset() {
		// Must match the directory DownloadedFileWriter writes into. A null cacheDirectory
		// resolves the name against the working directory.
		val downloadDirectory = File(cacheDirectory, DOWNLOAD_CACHE_DIR)
		if (downloadDirectory.exists()) {
			downloadDirectory.deleteRecursively()
		}
	}

	companion object {

		const val DOWNLOAD_CACHE_DIR = "file-downloads"
	}
}
