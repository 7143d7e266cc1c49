package ch.evtevex.bring.common.sync

import ch.evtevex.bring.common.BringSyncerConfiguration
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.work.BringWorkManager
import io.reactivex.rxjava3.core.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

@Singleton
class BringMainSyncManager @Inject constructor(
        val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
        val bringUserSettings: BringUserSettings,
        val workManager: BringWorkManager,
        val syncerConfiguration: BringSyncerConfiguration,
        val coreModelResetter: BringCoreModelResetter,
        val syncerConfigurationConfiguration: BringClearAndSyncConfiguration,
        val cacheDir: File
) {

    /**
     * The caches are cleared right away, when this is called, not when the returned Single is
     * subscribed.
     */
    fun reloadCachedContent(): Single<out SyncResult> {

        //clear the entire okhttp cache
        try {
            // A failure is only logged, so the local cache reset and resync below still run.
            File(cacheDir, "okhttp-main").deleteRecursively()
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Could not delete okhttp cache")
        }

        for (worker in syncerConfigurationConfiguration.cacheWorkers) {
            worker.clearCache()
        }

        val syncers = syncerConfigurationConfiguration.syncers
        // List content syncs only after this whole group has emitted; an upstream error skips it.
        return buildSyncGroupForBringSyncables("Premium", syncers, 0).flatMap {
            syncCurrentListContentInternal(0)
        }
    }

    /**
     * Set to now by BringMainSyncManagerStartDailyCheckChanges1 on every sync result.
     */
    var lastSync: DateTime? = null

    /**
     * Without a current list UUID nothing syncs and NotPerformed is emitted.
     */
    fun syncCurrentListContentInternal(syncMode: Int): Single<out SyncResult> =
            bringUserSettings.bringListUuid
                    ?.let { buildSyncGroupForBringSyncables(syncMode, "ListContent", it, syncerConfiguration.listContentSyncers) }
                    ?: Single.just(SyncResult.NotPerformed)

    fun syncList(listUuid: String): Single<out SyncResult?> =
            buildSyncGroupForBringSyncables(0, "Lists", listUuid, syncerConfiguration.listSyncers)
}
