package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.DateTime

/**
 * After the main application sync, stamps the manager's last sync, so the daily sync of
 * startDailyCheckChanges does not run again on the same day.
 */
class MainSyncSuccessHandler(private val manager: BringMainSyncManager) : Consumer<SyncResult> {
    override fun accept(syncResult: SyncResult) {
        if (syncResult is SyncResult.Success) {
            manager.lastSync = DateTime.now()
        }
    }
}
