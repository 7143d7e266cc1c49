package ch.evtevex.bring.common.sync

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Syncs the list a list change names, which may differ from the stored current list.
 */
class ListChangedWatcher(private val manager: BringMainSyncManager) : Function<String, Single<SyncResult>> {
    override fun apply(listUuid: String): Single<SyncResult> =
        buildSyncGroupForBringSyncables(0, "List changed", listUuid, manager.syncerConfiguration.listChangedSyncers)
}
