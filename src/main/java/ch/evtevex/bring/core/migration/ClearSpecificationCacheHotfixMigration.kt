/*
 * Migration for source version 5 that deletes the files directly inside a model folder under the
 * injected internal cache directory, then reports the run to crash reporting and returns true.
 */
package ch.evtevex.bring.core.migration

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ClearSpecificationCacheHotfixMigration @Inject constructor(
    @Named("internalCacheDir") val cacheDirectory: File,
    val crashReporting: BringCrashReporting
) : BringMigration {
    override fun migrate(fromVersion: Int): Boolean {
        when (fromVersion) {
            5 -> {
                try {
                    val files = File(cacheDirectory, "models/personalized-specifications-model")
                    Timber.i("deleting files in %s", files)
                    // listFiles gives null when the folder is missing, so the loop is skipped;
                    // delete results are ignored and non-empty subfolders stay.
                    files.listFiles()?.forEach { file ->
                        file.delete()
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

                return true.also {
                    val migrationException = BringMigrationException(ClearSpecificationCacheHotfixMigration::class)
                    crashReporting.report(migrationException)
                }
            }
        }
        // Other versions are reported as not handled.
        return false
    }
}
