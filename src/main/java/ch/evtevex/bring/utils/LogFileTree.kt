/*
 * Copies Timber log calls into a log file in the cache directory. Each call pushes a timestamped
 * record into a subject, which collects records over 20-minute windows on background schedulers
 * and appends each batch to the file. Construction wipes the debug directory first.
 */
package ch.evtevex.bring.utils

import android.content.Context
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LogFileTree(context: Context) : Timber.Tree() {
    val file: File

    val logBuffer: PublishSubject<Triple<String, Int, String>> = PublishSubject.create()

    init {
        File(context.cacheDir, "debug").deleteRecursively()
        File(context.cacheDir, "debug").mkdirs()
        File(context.cacheDir, "debug/logfile.log").createNewFile()
        file = File(context.cacheDir, "debug/logfile.log")

        // Grab the current log messages from the buffer every 20 minutes
        logBuffer
            .observeOn(Schedulers.computation())
            .buffer(20, TimeUnit.MINUTES, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .subscribe({
                           // Write errors are swallowed so that a failing batch does not end the
                           // subscription.
                           try {
                               writeToFile(file, it)
                           } catch (_: Exception) {
                           }
                       })
    }

    private fun writeToFile(file: File, logRecords: List<Triple<String, Int, String>>) {
        if (!file.exists() && !file.createNewFile()) {
            if (!file.canWrite()) {
                return
            }
        }

        // Each record becomes one tab-separated line of time, level name and message; append mode
        // keeps earlier batches.
        FileWriter(file, true).use { writer ->
            logRecords.forEach { record -> writer.append(record.first + "\t" + LOG_LEVELS[record.second] + "\t" + record.third + "\n") }
            writer.flush()
        }
    }

    // Write the given message to the log
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val now = Date()
        // SimpleDateFormat is not thread-safe, so formatting holds a lock on the shared instance.
        val time = synchronized(LOG_LINE_TIME_FORMAT) { LOG_LINE_TIME_FORMAT.format(now) }
        // The lock serializes onNext calls from several logging threads, as Rx subjects require.
        synchronized(logBuffer) { logBuffer.onNext(Triple(time, priority, message)) }
    }

    companion object {
        val LOG_LINE_TIME_FORMAT = SimpleDateFormat("yy.MM.dd HH:mm:ss", Locale.GERMAN)
        /**
         * Indexed by Android log priority, from 2 (VERBOSE) to 7 (ASSERT); indices 0 and 1 are
         * unused.
         */
        val LOG_LEVELS = arrayOf("", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT")
    }
}
