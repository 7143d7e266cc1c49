/*
 * Caches files fetched by URL in a "file-downloads" folder under the injected cache directory and
 * hands them out as an Rx Single of an optional File. getFile first looks for a cached copy named
 * after the URL's last path segment. If there is none, it downloads through the secure or public
 * Retrofit service, streams the body into that folder and yields the file, or empty on failure.
 * getPublicFileContent reads that file as text, and reset deletes the whole folder during a
 * factory reset.
 */
package ch.evtevex.bring.persistence.files

import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import org.apache.commons.io.FileUtils
import timber.log.Timber
import java.io.File
import java.nio.charset.Charset
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named

class BringFileStorage @Inject constructor(val downloadService: FileDownloadService, @Named("internalCacheDir") val cacheDirectory: File?) : BringFactoryResetWorker {

    val downloadsDir = "file-downloads"

    fun generateNameFromUrl(url: String): String {
        return url.substringAfterLast("/", url)
    }

    fun getFile(url: String, secure: Boolean): Single<Optional<File>> {
        val name = generateNameFromUrl(url)
        val file = cacheDirectory?.let { cacheDirectory ->
            File(File(cacheDirectory, downloadsDir), name)
        }

        // A file already in the cache is returned without any network call and stays until reset
        // deletes the folder.
        return if (file != null && file.exists()) {
            Single.just(Optional.of(file))
        } else {
            val download = if (secure) {
                downloadService.secureFileService.downloadFile(url)
            } else {
                downloadService.publicFileService.downloadFile(url)
            }
            // A non-successful response and, through onErrorReturn, any error from the call both
            // become an empty Optional, so the download step never fails the Single.
            download
                .map { response ->
                    if (response.isSuccessful) {
                        Timber.d("server contacted and has file")
                        Optional.ofNullable(response.body())
                    } else {
                        Timber.d("server contact failed")
                        Optional.empty<ResponseBody>()
                    }
                }
                .onErrorReturn { Optional.empty<ResponseBody>() }
                .flatMap { responseBody ->
                    if (responseBody.isPresent) {
                        // store the downloaded body in the download cache directory
                        Single.fromCallable<Optional<File>> {
                            // Without a cache directory the body is closed unread, because nothing
                            // else would release the stream.
                            if (cacheDirectory == null) {
                                responseBody.get().close()
                                Optional.empty()
                            } else {
                                val directory = File(cacheDirectory, downloadsDir)
                                // Creates the folder on the first download and after a reset has
                                // deleted it.
                                directory.mkdirs()
                                val downloadedFile = File(directory, generateNameFromUrl(url))
                                try {
                                    responseBody.get().byteStream().use { input ->
                                        downloadedFile.outputStream().use { output -> input.copyTo(output) }
                                    }
                                } catch (e: Exception) {
                                    // Removes a partly written file so a later getFile call does
                                    // not take it for a complete cached copy. The exception is
                                    // then rethrown, so the Single fails.
                                    downloadedFile.delete()
                                    throw e
                                }
                                Optional.of(downloadedFile)
                            }
                        }
                    } else {
                        Single.just(Optional.empty<File>())
                    }
                }
        }
    }

    /**
     * Yields "" when no file is available or reading fails, so callers cannot tell a missing file
     * from an empty one.
     */
    fun getPublicFileContent(url: String): Single<String> {
        return getFile(url, false)
            .map { fileOptional ->
                if (fileOptional.isPresent) {
                    // Decodes the bytes with the platform default charset.
                    FileUtils.readFileToString(fileOptional.get(), Charset.defaultCharset())
                } else {
                    ""
                }
            }
            .onErrorReturnItem("")
    }

    override fun reset() {
        // With no cache directory nothing was ever stored, so there is nothing to delete.
        val fileDownloadDirectory = File(cacheDirectory ?: return, downloadsDir)
        if (fileDownloadDirectory.exists()) {
            fileDownloadDirectory.deleteRecursively()
        }
    }
}
