/*
 * Logs one checker's outcome one level deep, naming the syncable's syncedEntityName. Success and
 * NotPerformed are logged at info level with the thread name, and Failure at error level with its
 * throwable.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class CheckChangesResultConsumer(private val syncable: Syncable) : Consumer<SyncResult> {
	override fun accept(result: SyncResult) {
		when (result) {
			is SyncResult.Success -> logSyncInfo(1, "CHECK FOR CHANGES ${syncable.syncedEntityName} successful")
			is SyncResult.NotPerformed -> logSyncInfo(1, "CHECK FOR CHANGES ${syncable.syncedEntityName} not performed")
			is SyncResult.Failure -> {
				val throwable = result.throwable
				val s = "CHECK FOR CHANGES ${syncable.syncedEntityName} failed"
				// logSyncError is private to its own file, so the one-tab indent is built here
				// directly.
				Timber.tag("BringSync")
					.e(
						throwable,
						"${(0 until 1).joinToString("") { "\t" }}$s"
					)
			}
		}
	}
}
