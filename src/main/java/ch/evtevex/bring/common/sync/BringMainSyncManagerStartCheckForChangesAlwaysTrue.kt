/*
 * Maps any sync result to true, discarding which outcome the change checks produced.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

internal object BringMainSyncManagerStartCheckForChangesAlwaysTrue : Function<SyncResult, Boolean> {
    override fun apply(syncResult: SyncResult) = true
}
