/*
 * Keeps JSON copies of backend data in the file cacheDirectory/directory/filename and decides when
 * to serve that copy and when to refresh it. getCachedAndFetchFromBackend emits the cached or
 * default value first and the refreshed value after a delay. getCachedObjectOrRefreshFromBackend
 * serves the file while it is younger than cacheDuration and refreshes otherwise. refreshData is
 * the shared path: it runs refreshFunction, writes Success data to disk, and on Failure falls back
 * to the file or the default. With a null cacheDirectory nothing is read or written, so callers
 * get fresh data or defaults.
 */
package ch.evtevex.bring.persistence.files

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import org.apache.commons.io.FileUtils
import timber.log.Timber

class BringCachedJsonStorage @Inject internal constructor(@Named("internalCacheDir") private val cacheDirectory: File?, private val gson: Gson) {

    /**
     * The Failure message is never read here, and a Failure only triggers the fallback to the file
     * or the default.
     */
    sealed class RefreshResult<out T> {
        data class Success<T : Any>(val data: T) : RefreshResult<T>()
        data class Failure(val message: String) : RefreshResult<Nothing>()
    }

    /**
     * Returns an Observable which first emits the cached content if it exists (or the default
     * object when no cached content can be found) and, after the given delay, the content
     * refreshed from the backend.
     *
     * @param defaultValue the object of class T to get initialized
     */
    fun <T : Any> getCachedAndFetchFromBackend(directory: String,
                                               filename: String,
                                               defaultValue: T,
                                               delay: Long,
                                               unit: TimeUnit,
                                               refreshFunction: () -> Single<RefreshResult<T>>): Observable<T> {
        // The startWithItem argument is evaluated when this method is called, so the cache read
        // happens on the caller's thread before subscription. The timer fires once, so at most two
        // values are emitted.
        return Observable.timer(delay, unit)
                .flatMapSingle {
                    // The lookup runs when the timer fires, which happens on RxJava's computation
                    // scheduler by default.
                    val localFile = Optional.ofNullable(findFile(directory, filename))
                    refreshData(directory, filename, refreshFunction, localFile, defaultValue)
                }
                .startWithItem(getCachedObjectOrDefault(directory, filename, defaultValue))
    }

    fun <T : Any> getCachedObjectOrRefreshFromBackend(directory: String,
                                                      filename: String,
                                                      cacheDuration: Long,
                                                      unit: TimeUnit,
                                                      defaultValue: T,
                                                      refreshFunction: () -> Single<RefreshResult<T>>): Single<T> {
        // The file lookup waits until subscription instead of running when the Single is built.
        return SingleFromCallable(Callable { Optional.ofNullable(findFile(directory, filename)) })
                .flatMap { localFile ->
                    if (localFile.isPresent() && isRefreshNotRequired(cacheDuration, unit, localFile)) {
                        // If reading or parsing the file throws, the error is logged and the flow
                        // falls through to a refresh.
                        Single.fromCallable { loadCachedData(directory, filename, localFile.get(), defaultValue) }
                                .doOnError { Timber.e(it, "failed to load local data --> refreshing") }
                                .onErrorResumeNext {
                                    refreshData(directory, filename, refreshFunction, localFile, defaultValue)
                                }
                    } else {
                        refreshData(directory, filename, refreshFunction, localFile, defaultValue)
                    }
                }
    }

    /**
     * The comparison is strict: with lastModified 1000000 and 5 seconds, the file counts as fresh
     * only while now < 1005000.
     */
    private fun isRefreshNotRequired(cacheDurationValue: Long, cacheDurationUnit: TimeUnit, localFile: Optional<File>) = localFile.get().lastModified() + cacheDurationUnit.toMillis(cacheDurationValue) > System.currentTimeMillis()

    private fun <T : Any> refreshData(subDirectory: String,
                                      fileName: String,
                                      refreshFunction: () -> Single<RefreshResult<T>>,
                                      localFile: Optional<File>,
                                      defaultValue: T): Single<T> {
        Timber.i("$subDirectory$fileName: refreshing file content")
        // Errors from refreshFunction's Single are not caught and reach the subscriber. An
        // IOException thrown while storing also turns into an error.
        return refreshFunction()
                .doOnSuccess { result ->
                    if (result is RefreshResult.Success) {
                        // The data is written before map runs, so a later read of the file sees
                        // this value.
                        storeContentToCache(subDirectory, fileName, gson.toJson(result.data))
                    }
                }
                .map { result ->
                    when (result) {
                        is RefreshResult.Success -> result.data
                        is RefreshResult.Failure -> {
                            // On Failure the older file is preferred to the default, even when it
                            // has expired.
                            if (localFile.isPresent()) {
                                loadCachedData(subDirectory, fileName, localFile.get(), defaultValue)
                            } else {
                                defaultValue
                            }
                        }
                    }
                }
    }

    private fun <T : Any> loadCachedData(subDirectory: String, fileName: String, file: File, defaultValue: T): T {
        // findFile does not check that the file exists, so a missing file becomes the default
        // here.
        if (!file.exists()) {
            return defaultValue
        }
        Timber.i("$subDirectory$fileName: returning cached content")
        val jsonContent = FileUtils.readFileToString(file, Charset.defaultCharset())
        // Gson parses into defaultValue's runtime class, so the generic type arguments of T are
        // unknown to it. A null result from Gson yields defaultValue.
        return gson.fromJson(jsonContent, defaultValue::class.java) ?: defaultValue
    }

    fun <T : Any> getCachedObjectOrDefault(directory: String, filename: String, defaultValue: T): T {
        return findFile(directory, filename)
                ?.let { loadCachedData(directory, filename, it, defaultValue) }
                ?: defaultValue
    }

    private fun findFile(subDirectory: String, fileName: String): File? {
        val file = File(subDirectory, fileName)
        // Returns the path whether or not the file exists, and returns null only when there is no
        // cacheDirectory.
        return cacheDirectory?.let { File(cacheDirectory, file.path) }
    }

    @Throws(IOException::class)
    private fun storeContentToCache(subDirectory: String, fileName: String, jsonContent: String) {
        // When cacheDirectory is null the content is silently dropped. The result of mkdirs is
        // ignored, so a directory that cannot be created shows up as a write failure.
        if (cacheDirectory != null) {
            val targetDir = File(cacheDirectory, subDirectory)
            //noinspection ResultOfMethodCallIgnored
            targetDir.mkdirs()
            val targetFile = File(targetDir, fileName)
            FileUtils.writeStringToFile(targetFile, jsonContent, Charset.defaultCharset())
            Timber.i("$subDirectory$fileName: stored content to cache")
        }
    }

    fun clearCache(directoryToClear: String) {
        // Returns at once when there is no cacheDirectory. Otherwise it deletes the whole
        // subdirectory, including all files written under it.
        val path = File(cacheDirectory ?: return, directoryToClear)
        if (path.exists()) {
            path.deleteRecursively()
        }
    }
}
