/*
 * Keeps JSON-serialised values as files under an optional cache directory and combines them with a
 * caller-supplied backend refresh. Values are written with Moshi through storeContentToCache and
 * read back by loadDataFromCache, using the runtime class of the default value as the JSON type.
 * The RxJava methods choose between the cached file and refreshFunction: they emit the cache first
 * and refresh later, use the cache only while it is fresh, or always try the refresh first. Each
 * successful refresh is stored again, and a failed refresh falls back to the file, then to the
 * default. A file that cannot be parsed is removed.
 */
package ch.evtevex.common.persistence.files

import com.nordadex.core.utils.forceDelete
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.rawType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Seconds
import timber.log.Timber

class CachedJsonStorage @Inject constructor(
    @Named("internalCacheDir") val cacheDirectory: File?
) {

    companion object {

        /**
         * Shared error hook for the fresh-cache path; it only logs at info level and does not
         * recover, so onErrorResumeNext still has to supply a value.
         */
        private val loadErrorLogger = Consumer<Throwable> {
            Timber.i(it, "could not load data from cache")
        }

        @Suppress("UNCHECKED_CAST")
        fun getMoshiAdapter(valueClass: Class<*>): JsonAdapter<Any> {
            // A new Moshi instance is built on each call. The adapter is looked up by raw type, so
            // generic type arguments of the value's class are not part of the JSON type.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return moshi.adapter(valueClass.rawType) as JsonAdapter<Any>
        }

        /**
         * Returns defaultValue when the file is absent or its JSON decodes to null. Parse and read
         * errors are thrown to the caller, which deletes the file and falls back.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> loadDataFromCache(
            directory: String,
            filename: String,
            file: File,
            defaultValue: T
        ): T {
            return if (!file.exists()) {
                defaultValue
            } else {
                Timber.i("$directory/$filename: returning cached content")
                // Reads with the platform default charset, matching the charset
                // storeContentToCache writes with.
                val content = file.readText(Charset.defaultCharset())
                (getMoshiAdapter(defaultValue.javaClass).fromJson(content) as T?) ?: defaultValue
            }
        }
    }

    fun clearCache(directoryToClear: String) {
        // Without a cache directory there is nothing to clear, so the method returns at once.
        val file = File(cacheDirectory ?: return, directoryToClear)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    /**
     * Only builds the path cacheDirectory/directory/filename and never checks that the file
     * exists. It is null only when cacheDirectory is null, and callers rely on later exists
     * checks.
     */
    fun findFile(directory: String, filename: String): File? {
        val cacheFile = File(directory, filename)
        return this.cacheDirectory?.let { File(this.cacheDirectory, cacheFile.path) }
    }

    /**
     * first lookup the cache > return the value if available > then refresh and store in cache
     */
    fun <T : Any> getCachedAndFetchFromBackend(
        directory: String,
        filename: String,
        defaultValue: T,
        delayInSeconds: Long,
        refreshFunction: () -> Single<RefreshResult<T>>
    ): Observable<T> = Observable
        .just(getCachedObjectOrDefault(directory, filename, defaultValue))
        .concatWith(
            Observable.timer(delayInSeconds, TimeUnit.SECONDS, Schedulers.computation())
                .flatMapSingle {
                    // The file handle is taken before the refresh runs, so the Failure branch
                    // below rereads whatever was cached before this refresh.
                    val fileOptional = Optional.ofNullable(findFile(directory, filename))
                    Timber.i("$directory/$filename: refreshing file content")
                    // An error signalled by the refresh Single itself is not caught here and ends
                    // the Observable. Only a RefreshResult.Failure falls back to the file.
                    refreshFunction.invoke()
                        .doOnSuccess {
                            // Only successful data is written, so a Failure never overwrites an
                            // existing cache file.
                            if (it is RefreshResult.Success) {
                                val valueJson = getMoshiAdapter(defaultValue.javaClass).toJson(it.data)
                                storeContentToCache(directory, filename, valueJson)
                            }
                        }.map {
                            when (it) {
                                is RefreshResult.Success<T> -> it.data
                                is RefreshResult.Failure -> {
                                    if (fileOptional.isPresent) {
                                        try {
                                            // This can return the same value already emitted
                                            // first, as the failed refresh left the file
                                            // untouched.
                                            loadDataFromCache(directory, filename, fileOptional.get(), defaultValue)
                                        } catch (e: Exception) {
                                            try {
                                                // An unreadable file is removed through forceDelete
                                                // so later reads stop failing on it. An IOException
                                                // from that removal is only logged.
                                                fileOptional.get().forceDelete()
                                            } catch (ioe: IOException) {
                                                Timber.i("Could not delete cached file!")
                                            }
                                            //return default value
                                            defaultValue
                                        }
                                    } else {
                                        defaultValue
                                    }
                                }
                            }
                        }
                }
        )

    /**
     * returns the cached object, or the fallback if not found
     */
    fun <T : Any> getCachedObjectOrDefault(
        directory: String,
        filename: String,
        defaultValue: T
    ): T {
        // Falls back to defaultValue when there is no cache directory, when the file is missing
        // (via loadDataFromCache), or when parsing fails.
        val cachedFile = findFile(directory, filename)
        if (cachedFile != null) {
            var content: Any?
            try {
                content = loadDataFromCache(directory, filename, cachedFile, defaultValue)
            } catch (e: Exception) {
                try {
                    // A file that fails to parse is removed so that the next call does not fail on
                    // it again.
                    cachedFile.forceDelete()
                } catch (ioe: IOException) {
                    Timber.i("Could not delete cached file!")
                }
                //return default value
                content = defaultValue
            }
            if (content != null) {
                return content
            }
        }
        return defaultValue
    }


    /**
     * try to retrieve the local file and if exists and not older than [cacheDuration] in [unit] return that value,
     * do a backend refresh otherwise (and if a cached value exists then if a refresh fails!)
     */
    fun <T : Any> getCachedObjectOrRefreshFromBackend(
        directory: String,
        filename: String,
        cacheDuration: Long,
        unit: TimeUnit,
        defaultValue: T,
        refreshFunction: () -> Single<RefreshResult<T>>
    ): Single<T> = Single.fromCallable { Optional.ofNullable(findFile(directory, filename)) }
        .flatMap { fileOptional ->
            if (fileOptional.isPresent) {
                val file = fileOptional.get()
                if (file != null && file.exists()) {
                    // Age is measured from the file's last-modified time, which
                    // storeContentToCache updates on every write.
                    val lastModified = DateTime(file.lastModified())
                    val now = DateTime.now()
                    val secondsBetween = Seconds.secondsBetween(
                        lastModified,
                        now
                    )
                    Timber.i("local content is " + secondsBetween.toPeriod() + " old")

                    // Seconds.secondsBetween truncates to whole seconds, and abs also accepts a
                    // timestamp set in the future. With 5 minutes the limit is 300 s, so a 200 s
                    // old file counts as valid and a 301 s old file does not.
                    val cacheIsValid = abs(secondsBetween.seconds) <= unit.toSeconds(cacheDuration)

                    // A fresh file is read without calling the backend. The refresh below runs
                    // only when reading or parsing that file throws.
                    if (cacheIsValid) {
                        //try to resolve cached value
                        return@flatMap Single.fromCallable {
                            // Runs lazily inside fromCallable, so a parse error becomes an onError
                            // signal rather than being thrown during assembly.
                            loadDataFromCache(directory, filename, fileOptional.get(), defaultValue)
                        }.doOnError(loadErrorLogger).onErrorResumeNext {
                            Timber.i("$directory/$filename: refreshing file content")
                            refreshFunction.invoke()
                                .doOnSuccess {
                                    if (it is RefreshResult.Success) {
                                        val valueJson = getMoshiAdapter(defaultValue.javaClass).toJson(it.data)
                                        storeContentToCache(directory, filename, valueJson)
                                    }
                                }.map {
                                    when (it) {
                                        is RefreshResult.Success<T> -> it.data
                                        is RefreshResult.Failure -> {
                                            if (fileOptional.isPresent) {
                                                try {
                                                    // This retries the same file that just failed to
                                                    // load, so it normally ends in deletion and
                                                    // defaultValue.
                                                    loadDataFromCache(directory, filename, fileOptional.get(), defaultValue)
                                                } catch (e: Exception) {
                                                    try {
                                                        fileOptional.get().forceDelete()
                                                    } catch (ioe: IOException) {
                                                        Timber.i("Could not delete cached file!")
                                                    }
                                                    //return default value
                                                    defaultValue
                                                }
                                            } else {
                                                defaultValue
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
            }

            // Reached when there is no cache directory, when the file does not exist, or when it
            // is older than the allowed duration.
            Timber.i("$directory/$filename: refreshing file content")
            refreshFunction.invoke()
                .doOnSuccess {
                    if (it is RefreshResult.Success) {
                        val valueJson = getMoshiAdapter(defaultValue.javaClass).toJson(it.data)
                        storeContentToCache(directory, filename, valueJson)
                    }
                }.map {
                    when (it) {
                        is RefreshResult.Success<T> -> it.data
                        is RefreshResult.Failure -> {
                            if (fileOptional.isPresent) {
                                try {
                                    // A stale file still serves as the fallback when the refresh
                                    // reports Failure.
                                    loadDataFromCache(directory, filename, fileOptional.get(), defaultValue)
                                } catch (e: Exception) {
                                    try {
                                        fileOptional.get().forceDelete()
                                    } catch (ioe: IOException) {
                                        Timber.i("Could not delete cached file!")
                                    }
                                    //return default value
                                    defaultValue
                                }
                            } else {
                                defaultValue
                            }
                        }
                    }
                }
        }

    /**
     * A duration of 0 ms converts to 0 seconds, so the cached file is used without refreshing only
     * if it was written less than a second ago. Otherwise the backend is tried first and the file
     * only serves as a fallback.
     */
    fun <T : Any> getLatestFromBackendOrCached(
        directory: String,
        filename: String,
        defaultValue: T,
        refreshFunction: () -> Single<RefreshResult<T>>
    ): Single<T> = getCachedObjectOrRefreshFromBackend(
        directory,
        filename,
        0L,
        TimeUnit.MILLISECONDS,
        defaultValue,
        refreshFunction
    )


    /**
     * store [value] as json in a file
     */
    fun <T : Any> saveObjectToCache(directory: String, filename: String, value: T) {
        // The adapter is chosen by the runtime class of value, the same way the read paths choose
        // it from defaultValue.
        val valueJson = getMoshiAdapter(value.javaClass).toJson(value)
        storeContentToCache(directory, filename, valueJson)
    }

    fun storeContentToCache(directory: String, filename: String, content: String) {
        // With no cache directory the write is skipped silently, and later reads fall back to
        // their default values.
        this.cacheDirectory?.let {
            val cacheDirectory = File(this.cacheDirectory, directory)
            cacheDirectory.mkdirs()
            // The file is created or overwritten in full by writeText.
            val newFile = File(cacheDirectory, filename)
            // the filename may contain sub directories
            val parentFile = newFile.parentFile
            // For a filename such as a/b.json, the first mkdirs creates only the directory, so a/
            // is created here.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            newFile.writeText(content, Charset.defaultCharset())
            Timber.i("$directory/$filename: stored content to cache")
        }
    }

    /**
     * Failure is typed as RefreshResult<Nothing>, and because T is declared out it fits any
     * RefreshResult<T> that refreshFunction returns.
     */
    sealed class RefreshResult<out T> {
        data class Success<T>(val data: T) : RefreshResult<T>()
        data class Failure(val message: String) : RefreshResult<Nothing>()
    }
}
