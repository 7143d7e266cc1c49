/*
 * Builds a sync group from a set of Syncable objects and folds their results into one SyncResult.
 * Each member's Single runs on the io scheduler and logs its start and outcome one level deeper
 * than the group. Each member's error is turned into a Failure. concatAndMergeSyncSingles
 * subscribes to all members at once and collects their results in the set's iteration order. It
 * then reduces them to a single Success or Failure, and any error that still reaches the end is
 * returned as a Failure.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

// Logs the message indented by one tab per level.
private fun logSyncError(
	level: Int,
	message: String,
	throwable: Throwable
) {
	// Level 2 prefixes two tabs; zero or a negative level adds none.
	Timber.tag("BringSync")
		.e(
			throwable,
			(0 until level).joinToString("") { "\t" } + message
		)
}

/**
 * Indents like logSyncError but appends the current thread's name, showing which scheduler ran the
 * step.
 */
fun logSyncInfo(
	level: Int,
	message: String
) {
	Timber.tag("BringSync")
		.i(
			(0 until level).joinToString("") { "\t" } +
					message +
					" (${Thread.currentThread().name})"
		)
}

/**
 * NotPerformed counts as success and an empty list yields Success, because toList emits an empty
 * list that has no Failure.
 */
internal fun concatAndMergeSyncSingles(
	syncerFlowName: String,
	list: List<Single<out SyncResult>>,
	level: Int
): Single<SyncResult> =
	Flowable.fromIterable(list)
		// Subscribes to all singles at once but emits their results in list order.
		.concatMapEagerDelayError(
			{
				// Members reach here already wrapped in onErrorReturn, so their errors normally
				// arrive as Failure items rather than stream errors.
				it.toFlowable()
			},
			false,
			Flowable.bufferSize(),
			Flowable.bufferSize()
		)
		.subscribeOn(Schedulers.io())
		.doOnSubscribe { logSyncInfo(level, "SYNC GROUP $syncerFlowName started") }
		.doOnComplete { logSyncInfo(level, "SYNC GROUP $syncerFlowName finished") }
		.doOnError { error ->
			val s = "SYNC GROUP $syncerFlowName failed"
			logSyncError(level, s, error)
		}
		.toList()
		.map { syncResults ->
			return@map if (syncResults.any { it is SyncResult.Failure }) {
				// Only the group name is carried; member throwables were logged at their own level
				// but are not attached.
				SyncResult.Failure(RuntimeException("SYNC GROUP $syncerFlowName failed"))
			} else {
				SyncResult.Success
			}
		}
		.onErrorReturn { error ->
			return@onErrorReturn SyncResult.Failure(error)
		}

/**
 * Passes a null list name, so every member runs sync() instead of syncList().
 */
fun buildSyncGroupForBringSyncables(
	syncerFlowName: String,
	syncers: Set<Syncable>,
	level: Int
): Single<SyncResult> = buildSyncGroupForBringSyncables(level, syncerFlowName, null, syncers)

/**
 * A null or blank listName selects sync(); for example "groceries" calls syncList("groceries") on
 * each member.
 */
fun buildSyncGroupForBringSyncables(
	level: Int,
	syncerFlowName: String,
	listName: String?,
	syncers: Set<Syncable>
): Single<SyncResult> =
	syncers
		.map { syncable ->
			val opt = if (listName != null && !listName.isBlank()) syncable.syncList(listName) else syncable.sync()
			opt
				.subscribeOn(Schedulers.io())
				.doOnSubscribe { logSyncInfo(level + 1, "SYNC ${syncable.syncedEntityName} started") }
				.doOnSuccess { result ->
					when (result) {
						is SyncResult.Success -> logSyncInfo(level + 1, "SYNC ${syncable.syncedEntityName} successful")
						is SyncResult.NotPerformed -> logSyncInfo(level + 1, "SYNC ${syncable.syncedEntityName} not performed")
						is SyncResult.Failure -> {
							val throwable = result.throwable
							val s = "SYNC ${syncable.syncedEntityName} failed"
							logSyncError(level + 1, s, throwable)
						}
					}
				}
				.doOnError { error ->
					val s = "SYNC GROUP failure in a $syncerFlowName syncer"
					// Logs the member error before onErrorReturn below turns it into a Failure.
					logSyncError(level + 1, s, error)
				}
		}
		.map {
			// Converting per member keeps one failing member from ending the group; the others
			// still run and the group becomes a Failure.
			return@map it
				.onErrorReturn { error -> SyncResult.Failure(error) }
		}
		.let { listOfSyncResultOptionals -> concatAndMergeSyncSingles(syncerFlowName, listOfSyncResultOptionals, level) }
