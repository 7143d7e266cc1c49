/*
 * Records the current time as the manager's lastSync whenever a sync result arrives, whatever the
 * result variant.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.DateTime

internal class BringMainSyncManagerStartDailyCheckChangesStampLastSync(private val manager: BringMainSyncManager) : Consumer<SyncResult> {
    override fun accept(syncResult: SyncResult) {
        manager.lastSync = DateTime.now()
    }
}
