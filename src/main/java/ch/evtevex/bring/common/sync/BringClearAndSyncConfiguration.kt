/*
 * Pairs the syncers and cache reset workers that the sync manager uses to clear and reload
 * content.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.persistence.helpers.LocalCacheResetWorker

data class BringClearAndSyncConfiguration(
        val syncers: Set<Syncable>,
        val cacheWorkers: Set<LocalCacheResetWorker>
)
