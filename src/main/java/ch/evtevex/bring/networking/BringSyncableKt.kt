/*
 * Builds RxJava flows that run syncers one after another and fold their outcomes into one
 * BringSyncResult. Each syncer's Single is wrapped with logging under its syncedEntityName. The
 * Singles are concatenated so they run in list order, collected into a list, and reduced: any
 * SyncFailed gives a generic failure, and otherwise the result is success. An error thrown by a
 * syncer stops the chain and is returned as SyncFailed carrying that error instead of propagating.
 */
@file:JvmName("BringSyncableKt")

package ch.evtevex.bring.networking

import io.reactivex.Single
import timber.log.Timber

fun buildSyncerFlow(syncerFlowName: String, listUuid: String?, syncers: List<BringSyncable>): Single<BringSyncResult> {
    return buildSyncerFlowList(syncerFlowName, listUuid, syncers)
}

fun buildSyncerFlow(syncerFlowName: String, syncers: List<BringSyncable>): Single<BringSyncResult> {
    return buildSyncerFlowList(syncerFlowName, null, syncers)
}

private fun buildSyncerFlowList(syncerFlowName: String, listUuid: String?, syncers: List<BringSyncable>): Single<BringSyncResult> {
    val singles = ArrayList<Single<out BringSyncResult>>(syncers.size)

    for (syncable in syncers) {
        // A null or blank listUuid triggers a full sync(). Otherwise syncList runs, and unless a
        // syncer overrides it, syncList reports SyncNotPerformed.
        singles.add(if (listUuid.isNullOrBlank()) {
            syncable.sync()
        } else {
            syncable.syncList(listUuid)
        }
                .doOnSubscribe { logSyncInfo("\tSYNC ${syncable.syncedEntityName} started") }
                .doOnSuccess {
                    when (it) {
                        is BringSyncResult.SyncSuccessful -> logSyncInfo("\tSYNC ${syncable.syncedEntityName} successful")
                        is BringSyncResult.SyncNotPerformed -> logSyncInfo("\tSYNC ${syncable.syncedEntityName} not performed")
                        is BringSyncResult.SyncFailed -> logSyncError(it.throwable, "\tSYNC ${syncable.syncedEntityName} failed")
                    }
                }
                .doOnError { logSyncError(it, "SYNC FLOW failure in a $syncerFlowName syncer") }
        )
    }
    // Nothing runs until the returned Single is subscribed.
    return concatAndMergeSyncSingles(syncerFlowName, singles)
}

fun buildCheckForChangesFlow(syncers: List<BringSyncable>): Single<BringSyncResult> {
    val singles = ArrayList<Single<out BringSyncResult>>(syncers.size)

    for (syncable in syncers) {
        singles.add(syncable.checkForChanges()
                .doOnSubscribe { logSyncInfo("\tCHECK FOR CHANGES ${syncable.syncedEntityName} started") }
                .doOnSuccess {
                    when (it) {
                        is BringSyncResult.SyncSuccessful -> logSyncInfo("\tCHECK FOR CHANGES ${syncable.syncedEntityName} successful")
                        is BringSyncResult.SyncNotPerformed -> logSyncInfo("\tCHECK FOR CHANGES ${syncable.syncedEntityName} not performed")
                        is BringSyncResult.SyncFailed -> logSyncError(it.throwable, "\tCHECK FOR CHANGES ${syncable.syncedEntityName} failed")
                    }
                }
                .doOnError { logSyncError(it, "CHECK FOR CHANGES FLOW failure in a checker") })
    }

    // concat subscribes to each Single only after the previous one succeeds, so an error skips
    // every remaining checker.
    return Single.concat(singles)
            .doOnSubscribe { logSyncInfo("CHECK FOR CHANGES FLOW started") }
            .doOnComplete { logSyncInfo("CHECK FOR CHANGES FLOW finished") }
            .doOnError { logSyncError(it, "CHECK FOR CHANGES FLOW failed") }
            .toList()
            .map {
                // SyncNotPerformed counts as success. For example, [SyncSuccessful,
                // SyncNotPerformed] gives SyncSuccessful, and an empty syncer list also gives
                // SyncSuccessful. A reported SyncFailed is replaced by a new exception, so the
                // caller loses the original throwable.
                if (it.any { it is BringSyncResult.SyncFailed })
                    BringSyncResult.SyncFailed(RuntimeException("sync failed"))
                else
                    BringSyncResult.SyncSuccessful
            }
            .onErrorReturn { BringSyncResult.SyncFailed(it) }
}

/**
 * Uses the same reduction as the change-check flow, logging with the flow name.
 */
fun concatAndMergeSyncSingles(syncerFlowName: String, singles: List<Single<out BringSyncResult>>): Single<BringSyncResult> {
    return Single.concat(singles)
            .doOnSubscribe { logSyncInfo("SYNC FLOW $syncerFlowName started") }
            .doOnComplete { logSyncInfo("SYNC FLOW $syncerFlowName finished") }
            .doOnError { logSyncError(it, "SYNC FLOW $syncerFlowName failed") }
            .toList()
            .map {
                // Example: [SyncSuccessful, SyncFailed(e)] becomes SyncFailed("sync failed"), and
                // e is not passed on.
                if (it.any { it is BringSyncResult.SyncFailed }) {
                    BringSyncResult.SyncFailed(RuntimeException("sync failed"))
                } else {
                    BringSyncResult.SyncSuccessful
                }
            }
            .onErrorReturn { BringSyncResult.SyncFailed(it) }
}

/**
 * All sync logging goes to the BringSync tag so a whole flow can be filtered together.
 */
private fun logSyncInfo(s: String) {
    Timber.tag("BringSync").i(s)
}

private fun logSyncError(e: Throwable, s: String) {
    Timber.tag("BringSync").e(e, s)
}
