/*
 * Maps any daily sync result to true, so only success or error still matters downstream.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

internal object BringMainSyncManagerStartDailyCheckChangesAlwaysTrue : Function<SyncResult, Boolean> {
    override fun apply(syncResult: SyncResult) = true
}
